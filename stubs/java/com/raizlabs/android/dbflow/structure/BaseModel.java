// Stands in for DBFlow 4's BaseModel.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings("unchecked")
public class BaseModel {
    public boolean save() {
        return adapter().save(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    private ModelAdapter adapter() {
        return FlowManager.getInstanceAdapter(getClass());
    }
}

// Stands in for DBFlow 4's ModelSaver.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class ModelSaver<T> {
    protected ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public boolean save(T model, DatabaseWrapper db) {
        // Unlike DBFlow, an update that matches no row does not fall back to insert here, and no
        // change notice is sent.
        return modelAdapter.exists(model, db) ? update(model, db) : insert(model, db) > 0;
    }

    /** Returns the new row id. */
    public abstract long insert(T model, DatabaseWrapper db);

    public boolean update(T model, DatabaseWrapper db) {
        DatabaseStatement statement = db.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model, DatabaseWrapper db) {
        DatabaseStatement statement = db.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}

// Stands in for DBFlow 4's FlowCursor.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean missing(int index) {
        return index == -1 || isNull(index);
    }

    public long getLongOrDefault(String columnName) {
        int i = getColumnIndex(columnName);
        return missing(i) ? 0 : getLong(i);
    }

    public String getStringOrDefault(String columnName) {
        int i = getColumnIndex(columnName);
        return missing(i) ? null : getString(i);
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int i = getColumnIndex(columnName);
        return missing(i) ? defValue : Float.valueOf(getFloat(i));
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int i = getColumnIndex(columnName);
        return missing(i) ? defValue : Integer.valueOf(getInt(i));
    }
}

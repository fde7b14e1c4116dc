// Stands in for the holder DBFlow 4 generates; FlowManager.init loads it by name.
package com.raizlabs.android.dbflow.config;

import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.AppDatabase_Database;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        // The adapters read these converters in their constructors, so they come first.
        typeConverters.put(Date.class, new DateConverter());
        typeConverters.put(Boolean.class, new BooleanConverter());
        databases.put(AppDatabase.class, new AppDatabase_Database(this));
    }
}

// Stands in for DBFlow 4's FlowManager.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    private static DatabaseHolder holder;

    /** Loads the generated holder afresh (closing the previous one's databases) and opens its databases. */
    public static void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition d : holder.databases.values()) d.close();
        }
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (DatabaseDefinition d : holder.databases.values()) d.open(context.getApplicationContext());
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return holder.databases.get(databaseClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return holder.adapters.get(modelClass);
    }
}

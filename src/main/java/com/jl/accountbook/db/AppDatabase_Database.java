// Stands in for the definition DBFlow 4 generates for AppDatabase.
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * DBFlow database definition named "AppDatabase" whose version comes from AppDatabase.VERSION. The
 * constructor registers the JBill, BillList and JTimer table adapters with the holder when the
 * holder creates it.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new JBill_Table(holder, this), holder);
        addModelAdapter(new BillList_Table(holder, this), holder);
        addModelAdapter(new JTimer_Table(this), holder);
    }

    @Override
    public String getDatabaseName() {
        return "AppDatabase";
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}

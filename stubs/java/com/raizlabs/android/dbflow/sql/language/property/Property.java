// Stands in for DBFlow 4's Property.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    protected final Class<?> table;
    private final String column;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.column = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return column;
    }

    /** The value as stored in the column. */
    protected Object toDB(T value) {
        return value;
    }

    public Operator eq(T value) {
        return new Operator(column, "=", toDB(value));
    }

    public Operator notEq(T value) {
        return new Operator(column, "!=", toDB(value));
    }

    public Operator lessThanOrEq(T value) {
        return new Operator(column, "<=", toDB(value));
    }

    public Operator greaterThanOrEq(T value) {
        return new Operator(column, ">=", toDB(value));
    }
}

// Stands in for DBFlow 4's SQLOperator.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends this condition's SQL (values as ?) to sql and its values to args. */
    void appendConditionToQuery(StringBuilder sql, List<String> args);
}

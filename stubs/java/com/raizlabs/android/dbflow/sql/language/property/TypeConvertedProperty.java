// Stands in for DBFlow 4's TypeConvertedProperty.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final TypeConverterGetter getter;

    /**
     * convertToDB is dropped in this stub, while DBFlow keeps it for its operators.
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDB(V value) {
        return getter.getTypeConverter(table).getDBValue(value);
    }
}

/*
 * Maps JBill objects to and from the SQLite table JBill for DBFlow, in the same way BillList_Table
 * does for BillList. Static properties name the seven columns for queries. The bind methods copy
 * fields into ContentValues or numbered statement parameters, loadFromCursor copies them back, and
 * the SQL strings fix the column order those positions must follow. bdate is a Date in the model
 * but an INTEGER column, converted by the DateConverter taken from the DatabaseHolder, and bmoney
 * is a Float stored as REAL; id is the AUTOINCREMENT key, omitted on plain inserts and written
 * back through updateAutoIncrement.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class JBill_Table extends ModelAdapter<JBill> {
  public static final Property<Long> id =
      new Property<>(JBill.class, "id");

  /**
   * Model Date, column Long. The anonymous getter fetches the converter from the JBill_Table
   * instance registered with FlowManager at call time, since this static field cannot read the
   * instance field directly.
   */
  public static final TypeConvertedProperty<Long, Date> bdate = new TypeConvertedProperty(JBill.class, "bdate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          JBill_Table adapter = (JBill_Table)
                FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<String> bdes =
      new Property<>(JBill.class, "bdes");

  public static final Property<String> biconname =
      new Property<>(JBill.class, "biconname");

  public static final Property<Float> bmoney =
      new Property<>(JBill.class, "bmoney");

  public static final Property<String> bname =
      new Property<>(JBill.class, "bname");

  public static final Property<Integer> btype =
      new Property<>(JBill.class, "btype");

  /**
   * Column order id through btype, as in the CREATE statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, bdate, bdes, biconname, bmoney, bname, btype};

  private final DateConverter global_typeConverterDateConverter;

  public JBill_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for Date must be a DateConverter or the cast throws; every bdate read
    // and write uses it.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<JBill> getModelClass() {
    return JBill.class;
  }

  @Override
  public final String getTableName() {
    return "`JBill`";
  }

  @Override
  public final JBill newInstance() {
    return new JBill();
  }


  @Override
  public final Property getProperty(String name) {
    // For example "bmoney" is quoted to "`bmoney`" and returns bmoney, while a name already in
    // backticks matches as given; unknown names throw IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`bdate`": {
        return bdate;
      }
      case "`bdes`": {
        return bdes;
      }
      case "`biconname`": {
        return biconname;
      }
      case "`bmoney`": {
        return bmoney;
      }
      case "`bname`": {
        return bname;
      }
      case "`btype`": {
        return btype;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(JBill model, Number id) {
    // Stores the key SQLite generated for a new row; any Number subtype is accepted.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(JBill model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<JBill> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JBill model) {
    // No id here, so inserts get a fresh key; a null bdate becomes NULL, otherwise the converter's
    // long value is stored.
    values.put("`bdate`", model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    values.put("`bdes`", model.bdes);
    values.put("`biconname`", model.biconname);
    values.put("`bmoney`", model.bmoney);
    values.put("`bname`", model.bname);
    values.put("`btype`", model.btype);
  }

  @Override
  public final void bindToContentValues(ContentValues values, JBill model) {
    // Puts the current id ahead of the insert columns for writes that must keep the key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

 @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JBill model, int start) {
    // Six values go at start+1 to start+6. From bindToStatement, start 1 puts bdate at 2 and btype
    // at 7 behind id at 1, filling the seven placeholders of getCompiledStatementQuery; with start
    // 0 they fill getInsertStatementQuery's six.
    statement.bindNumberOrNull(start + 1, model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    statement.bindStringOrNull(start + 2, model.bdes);
    statement.bindStringOrNull(start + 3, model.biconname);
    // A null amount is bound as NULL rather than 0.
    statement.bindFloatOrNull(start + 4, model.bmoney);
    statement.bindStringOrNull(start + 5, model.bname);
    statement.bindNumberOrNull(start + 6, model.btype);
  }

 @Override
  public final void bindToStatement(DatabaseStatement statement, JBill model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

 @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JBill model) {
    // Eight parameters: 1 to 7 follow the SET list, id included, and 8 is the WHERE id, so
    // reordering columns means changing both the query and these positions.
    statement.bindLong(1, model.id);
    statement.bindNumberOrNull(2, model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    statement.bindStringOrNull(3, model.bdes);
    statement.bindStringOrNull(4, model.biconname);
    statement.bindFloatOrNull(5, model.bmoney);
    statement.bindStringOrNull(6, model.bname);
    statement.bindNumberOrNull(7, model.btype);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JBill model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `JBill`(`bdate`,`bdes`,`biconname`,`bmoney`,`bname`,`btype`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `JBill`(`id`,`bdate`,`bdes`,`biconname`,`bmoney`,`bname`,`btype`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JBill` SET `id`=?,`bdate`=?,`bdes`=?,`biconname`=?,`bmoney`=?,`bname`=?,`btype`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JBill` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // bmoney is REAL, so amounts round-trip as floating point, and bdate is INTEGER to hold the
    // converted date.
    return "CREATE TABLE IF NOT EXISTS `JBill`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdate` INTEGER, `bdes` TEXT, `biconname` TEXT, `bmoney` REAL, `bname` TEXT, `btype` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JBill model) {
    model.id = cursor.getLongOrDefault("id");
    // A column missing from the cursor (index -1) or a SQL NULL both reach the converter as null,
    // and getLong is not called.
    int index_bdate = cursor.getColumnIndex("bdate");
    if (index_bdate != -1 && !cursor.isNull(index_bdate)) {
      model.bdate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_bdate));
    } else {
      model.bdate = global_typeConverterDateConverter.getModelValue(null);
    }
    model.bdes = cursor.getStringOrDefault("bdes");
    model.biconname = cursor.getStringOrDefault("biconname");
    // The null default keeps an absent amount distinct from 0.
    model.bmoney = cursor.getFloatOrDefault("bmoney", null);
    model.bname = cursor.getStringOrDefault("bname");
    model.btype = cursor.getIntOrDefault("btype", null);
  }

  @Override
  public final boolean exists(JBill model, DatabaseWrapper wrapper) {
    // Short-circuit: AUTOINCREMENT ids start at 1, so an unsaved JBill with id 0 never queries the
    // table.
    return model.id > 0 && SQLite.selectCountOf()
    .from(JBill.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JBill model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Single condition id = model.id; exists uses this as its WHERE clause.
    clause.and(id.eq(model.id));
    return clause;
  }
}

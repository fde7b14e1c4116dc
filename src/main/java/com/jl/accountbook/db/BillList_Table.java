/*
 * Maps BillList objects to and from the SQLite table BillList for DBFlow's ModelAdapter. Static
 * Property fields name the columns for query building. The instance methods bind model fields to
 * ContentValues or numbered statement parameters, read them back from a cursor, and supply the
 * matching SQL text. The parameter positions in the bind methods must follow the column order of
 * those SQL strings exactly. id is the AUTOINCREMENT key: insert paths leave it out so SQLite
 * assigns it, and updateAutoIncrement writes it back into the model, while isdelete is a Boolean
 * stored in an INTEGER column through the BooleanConverter fetched in the constructor.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class BillList_Table extends ModelAdapter<BillList> {
  public static final Property<Long> id =
      new Property<>(BillList.class, "id");

  public static final Property<Integer> bindex =
      new Property<>(BillList.class, "bindex");

  public static final Property<String> biconname =
      new Property<>(BillList.class, "biconname");

  /**
   * Column type Integer, model type Boolean. The getter is an anonymous class because this static
   * field cannot reach the instance converter, so it looks up the registered BillList_Table
   * through FlowManager when called; FlowManager must therefore be initialized first.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isdelete = new TypeConvertedProperty(BillList.class, "isdelete", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BillList_Table adapter = (BillList_Table)
                FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> bname =
      new Property<>(BillList.class, "bname");

  public static final Property<Integer> btype =
      new Property<>(BillList.class, "btype");

  /**
   * Same order as the table's columns; getAllColumnProperties returns this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, bindex, biconname, isdelete, bname, btype};

  private final BooleanConverter global_typeConverterBooleanConverter;

  public BillList_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must map Boolean to a BooleanConverter or this cast throws ClassCastException;
    // every isdelete read and write below goes through it.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<BillList> getModelClass() {
    return BillList.class;
  }

  @Override
  public final String getTableName() {
    return "`BillList`";
  }

  @Override
  public final BillList newInstance() {
    return new BillList();
  }


  @Override
  public final Property getProperty(String name) {
    // Quoting first lets plain and backticked names both match, e.g. getProperty("bname") becomes
    // "`bname`" and returns bname; any name outside the six columns throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`bindex`": {
        return bindex;
      }
      case "`biconname`": {
        return biconname;
      }
      case "`isdelete`": {
        return isdelete;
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
  public final void updateAutoIncrement(BillList model, Number id) {
    // Receives the key SQLite assigned to a new row; longValue accepts any Number subtype for the
    // long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BillList model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<BillList> createSingleModelSaver() {
    // The auto-increment saver pairs with updateAutoIncrement to store a new row's key on the
    // model.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BillList model) {
    // id is left out so SQLite assigns it; a null isdelete stays null, otherwise the converter's
    // integer value is stored.
    values.put("`bindex`", model.bindex);
    values.put("`biconname`", model.biconname);
    values.put("`isdelete`", model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null);
    values.put("`bname`", model.bname);
    values.put("`btype`", model.btype);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BillList model) {
    // Same values as for insert plus the explicit id, so the row keeps its existing key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

 @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BillList model, int start) {
    // Positions are offset by start: with start 0 they fill the five placeholders of
    // getInsertStatementQuery at 1 to 5; bindToStatement passes 1, so they land at 2 to 6 after id
    // at 1, matching getCompiledStatementQuery.
    statement.bindNumberOrNull(start + 1, model.bindex);
    statement.bindStringOrNull(start + 2, model.biconname);
    statement.bindNumberOrNull(start + 3, model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null);
    statement.bindStringOrNull(start + 4, model.bname);
    statement.bindNumberOrNull(start + 5, model.btype);
  }

 @Override
  public final void bindToStatement(DatabaseStatement statement, BillList model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

 @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BillList model) {
    // Seven parameters: 1 to 6 are the SET values in getUpdateStatementQuery order and 7 is the
    // WHERE id, so id is bound twice.
    statement.bindLong(1, model.id);
    statement.bindNumberOrNull(2, model.bindex);
    statement.bindStringOrNull(3, model.biconname);
    statement.bindNumberOrNull(4, model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null);
    statement.bindStringOrNull(5, model.bname);
    statement.bindNumberOrNull(6, model.btype);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BillList model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BillList`(`bindex`,`biconname`,`isdelete`,`bname`,`btype`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BillList`(`id`,`bindex`,`biconname`,`isdelete`,`bname`,`btype`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BillList` SET `id`=?,`bindex`=?,`biconname`=?,`isdelete`=?,`bname`=?,`btype`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BillList` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless; isdelete is INTEGER to hold the converted
    // Boolean.
    return "CREATE TABLE IF NOT EXISTS `BillList`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bindex` INTEGER, `biconname` TEXT, `isdelete` INTEGER, `bname` TEXT, `btype` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BillList model) {
    model.id = cursor.getLongOrDefault("id");
    // The null default keeps a missing or NULL bindex as null instead of 0.
    model.bindex = cursor.getIntOrDefault("bindex", null);
    model.biconname = cursor.getStringOrDefault("biconname");
    // getColumnIndex gives -1 when the cursor lacks the column, as with a partial projection; that
    // case and a SQL NULL both pass null to the converter.
    int index_isdelete = cursor.getColumnIndex("isdelete");
    if (index_isdelete != -1 && !cursor.isNull(index_isdelete)) {
      model.isdelete = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isdelete));
    } else {
      model.isdelete = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.bname = cursor.getStringOrDefault("bname");
    model.btype = cursor.getIntOrDefault("btype", null);
  }

  @Override
  public final boolean exists(BillList model, DatabaseWrapper wrapper) {
    // AUTOINCREMENT keys start at 1, so id 0 means never saved and the count query is skipped.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BillList.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BillList model) {
    // Matches the row by primary key id alone; exists uses it as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}

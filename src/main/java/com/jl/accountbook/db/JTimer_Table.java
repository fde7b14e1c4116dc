/*
 * Maps `JTimer` rows to and from SQLite through DBFlow's model adapter contract. DBFlow calls
 * these methods to build SQL and bind values, read cursors and check existence. The SQL strings
 * and the bind methods must agree on column order and placeholder positions. `id` is an
 * autoincrement key that the database assigns on insert and that is then written back into the
 * model. The `Property` constants let queries refer to the two columns in a typed way, as
 * `getPrimaryConditionClause` does with `id.eq`.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table class exposing constants for referencing the columns of {@link JTimer}.
 */
public final class JTimer_Table extends ModelAdapter<JTimer> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(JTimer.class, "id");

  public static final Property<String> timer = new Property<String>(JTimer.class, "timer");

  /**
   * Order here is id then timer, the same order as the columns in `getCreationQuery` and
   * `getCompiledStatementQuery`.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,timer};

  /**
   * Creates an instance of {@link ModelAdapter}. It contains useful pre-defined SQL Statements
   *
   * @param databaseDefinition
   */
  public JTimer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JTimer> getModelClass() {
    return JTimer.class;
  }

  @Override
  public final String getTableName() {
    return "`JTimer`";
  }

  @Override
  public final JTimer newInstance() {
    return new JTimer();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Despite the variable name, `quoteIfNeeded` wraps a bare name in backticks, so both "id" and
    // "`id`" reach the quoted case labels below.
    String columnNameNoQuotes = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnNameNoQuotes) {
      case "`id`": {
        return id;
      }
      case "`timer`": {
        return timer;
      }
      // Any other column name, including a column of another table, fails fast instead of
      // returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(JTimer model, Number id) {
    // Copies the database-assigned key into the model after an insert, so a later update or delete
    // targets the right row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(JTimer model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<JTimer> createSingleModelSaver() {
    // The autoincrement saver inserts through `getInsertStatementQuery`, which leaves `id` out so
    // SQLite picks it.
    return new AutoIncrementModelSaver<JTimer>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JTimer model) {
    // Leaves `id` out so that an insert with these values lets the autoincrement column choose the
    // key.
    values.put("`timer`", model.timer);
  }

  @Override
  public final void bindToContentValues(ContentValues values, JTimer model) {
    values.put("`id`", model.id);
    // Puts `id` first and then reuses the insert binding, so the two binders cannot drift apart on
    // `timer`.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JTimer model, int start) {
    // `start` shifts the placeholder index: with 0, `timer` binds to ?1 of the insert query; with
    // 1 it binds to ?2 of the compiled query.
    statement.bindStringOrNull(1 + start, model.timer);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, JTimer model) {
    statement.bindLong(1 , model.id);
    // Fills "(`id`,`timer`) VALUES (?,?)": `id` goes to ?1, and the shared insert binder with
    // start 1 puts `timer` at ?2.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JTimer model) {
    // Three placeholders: ?1 and ?2 set `id` and `timer`, and ?3 is the WHERE key; `id` is bound
    // twice, so the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2 , model.timer);
    statement.bindLong(3 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JTimer model) {
    statement.bindLong(1 , model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `JTimer`(`timer`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return  "INSERT INTO `JTimer`(`id`,`timer`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JTimer` SET `id`=?,`timer`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JTimer` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `JTimer`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timer` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JTimer model) {
    // Missing or null columns fall back to the cursor's defaults instead of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.timer = cursor.getStringOrDefault("timer");
  }

  @Override
  public final boolean exists(JTimer model, DatabaseWrapper wrapper) {
    // An unsaved model still has the default id 0, and AUTOINCREMENT keys start at 1, so the
    // short-circuit skips the count query for such models.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(JTimer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JTimer model) {
    // The primary-key clause that `exists` also uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}

/*
 * Compiles a SQL string into an SQLiteStatement and binds an ordered list of values to its
 * placeholders. Each value's class selects a TypeHandler, which converts the value and names its
 * SQL type. Callers set the SQL and add bindings in placeholder order, then call compile against a
 * database.
 */
package sqlite.binding;

import sqlitetype.AutoUiState;
import sqlitetype.TypeHandler;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StatementBuilder {

    private String sql;
    private List<querymodel.MatterCatBean> bindings;

    public StatementBuilder() {
    }

    public StatementBuilder(String sql) {
        this.sql = sql;
    }

    /**
     * Bindings are applied in list order, so the first binding fills placeholder 1; a null value
     * binds SQL NULL without consulting any handler.
     */
    public SQLiteStatement compile(SQLiteDatabase paramDatabase) {
        SQLiteStatement localSQLiteStatement = paramDatabase.compileStatement(this.sql);
        if (this.bindings != null) {
            // SQLite bind indexes are 1-based
            for (int i = 1; i < this.bindings.size() + 1; i++) {
                querymodel.MatterCatBean binding = this.bindings.get(i - 1);
                if (binding.value == null) {
                    localSQLiteStatement.bindNull(i);
                } else {
                    // The handler's type picks the bind call, so the converted value must match
                    // it: a Number for INTEGER and REAL, and a byte array for BLOB.
                    TypeHandler typeHandler = AutoUiState.forClass(binding.value.getClass());
                    Object mapped = typeHandler.toDatabaseValue(binding.value);
                    SqlType sqlType = typeHandler.getType();
                    switch (sqlType) {
                        case INTEGER:
                            localSQLiteStatement.bindLong(i, ((Number) mapped).longValue());
                            break;
                        case REAL:
                            localSQLiteStatement.bindDouble(i, ((Number) mapped).doubleValue());
                            break;
                        case TEXT:
                            localSQLiteStatement.bindString(i, mapped.toString());
                            break;
                        case BLOB:
                            localSQLiteStatement.bindBlob(i, (byte[]) mapped);
                            break;
                        default:
                            localSQLiteStatement.bindNull(i);
                    }
                }
            }
        }
        return localSQLiteStatement;
    }

    /**
     * On first use this keeps the caller's list itself, so later addBinding calls also append to
     * that list; once bindings exist, the new entries are appended instead.
     */
    public void setBindings(List<querymodel.MatterCatBean> paramMap) {
        if (this.bindings == null) {
            this.bindings = paramMap;
            return;
        }
        this.bindings.addAll(paramMap);
    }

    public void setSql(String paramString) {
        this.sql = paramString;
    }

    public void addBinding(querymodel.MatterCatBean sqliteBinding) {
        if (this.bindings == null) {
            this.bindings = new ArrayList<>();
        }
        this.bindings.add(sqliteBinding);
    }

}

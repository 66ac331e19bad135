/*
 * Database base class that hands out one AutoUiIntent per entity class and can wipe the schema.
 * getDao creates each instance lazily and caches it. dropAllTables drops every user table, then
 * releases and clears those cached instances so later getDao calls build new ones. All cache
 * access locks on daoCache itself.
 */
package app.db.orm;

import android.database.Cursor;

import java.util.Collection;
import java.util.HashMap;

import database.Database;

public abstract class OrmDatabase implements Database {
    private final HashMap<Class<?>, AutoUiIntent<?>> daoCache = new HashMap<Class<?>, AutoUiIntent<?>>();

    @Override
    public void dropAllTables() throws dberror.DbException {
        // sqlite_sequence is excluded because SQLite maintains it for AUTOINCREMENT and it cannot
        // be dropped. If the query yields null, nothing is dropped and the cache is left as it is.
        Cursor cursor = rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // A failure on one table is only logged, so the remaining tables are still
                    // dropped.
                    try {
                        execSql("DROP TABLE " + cursor.getString(0));
                    } catch (Throwable e) {
                        dbutils.Log.error(e.getMessage(), e);
                    }
                }
                synchronized (daoCache) {
                    Collection<AutoUiIntent<?>> values = daoCache.values();
                    for (AutoUiIntent<?> dao : values) {
                        dao.release(false);
                    }
                    daoCache.clear();
                }
            } catch (Throwable e) {
                throw new dberror.DbException(e);
            } finally {
                dbutils.Cursors.closeQuietly(cursor);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> AutoUiIntent<T> getDao(Class<T> entityType) throws dberror.DbException {
        synchronized (daoCache) {
            AutoUiIntent<T> dao = (AutoUiIntent<T>) daoCache.get(entityType);
            // A construction failure is thrown before put, so that entity type is not cached and
            // is tried again on the next call.
            if (dao == null) {
                try {
                    dao = new AutoUiIntent<T>(this, entityType);
                } catch (dberror.DbException ex) {
                    throw ex;
                } catch (Throwable e) {
                    throw new dberror.DbException(e);
                }
                daoCache.put(entityType, dao);
            }
            return dao;
        }
    }

}

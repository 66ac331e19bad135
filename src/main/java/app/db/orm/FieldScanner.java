/*
 * Builds an ordered map from column name to ColumnInfo for an entity class by reading its @Column
 * fields, then those of each superclass up to Object. scanAnnotatedFields creates the
 * LinkedHashMap and collectFields fills it recursively. Entries therefore appear subclass-first,
 * and a name already taken by a subclass field is not replaced by a superclass field.
 */
package app.db.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

import db.Column;

/**
 * 字段扫描器，自动扫描指定类的需要建表的字段
 */
final class FieldScanner {

    static LinkedHashMap<String, ColumnInfo> scanAnnotatedFields(Class<?> root) {
        LinkedHashMap<String, ColumnInfo> entityMap = new LinkedHashMap<String, ColumnInfo>();
        collectFields(root, entityMap);
        return entityMap;
    }

    /**
     * Any throwable, including one thrown while building a ColumnInfo, is logged and ends the walk
     * for this class and its superclasses. The caller then gets only what was collected before it.
     */
    private static void collectFields(Class<?> clazz, HashMap<String, ColumnInfo> columnMap) {
        if (Object.class.equals(clazz)) { // 父类处理
            return;
        }
        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }

                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    Class<?> fieldType = field.getType();
                    // Fields whose type Support rejects are skipped silently and do not fail the
                    // scan.
                    if (!typeregistry.Support.isSupported(fieldType)) continue;
                    ColumnInfo columnInfo = new ColumnInfo(clazz, field, column);
                    if (!columnMap.containsKey(columnInfo.getName())) {
                        columnMap.put(columnInfo.getName(), columnInfo);
                    }
                }
            }
            Class<?> superClazz = clazz.getSuperclass();
            collectFields(superClazz, columnMap);
        } catch (Throwable e) {
            dbutils.Log.error(e.getMessage(), e);
        }
    }
}

// Stand-in for AndroidIOC's SQLite ORM: one table per entity class (named after it), one column per
// instance field (String, numbers, booleans); a field "id" is the auto-increment key, set on save.
package com.android.pc.ioc.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private final Context context;
    private final String name;
    private SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(Context context, String name) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.db = this.context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context, String name) {
        return new DbUtils(context, name);
    }

    public void save(Object entity) {
        ensureTable(entity.getClass());
        long rowId = db.insert(table(entity.getClass()), null, values(entity));
        Field id = idField(entity.getClass());
        if (id != null && rowId != -1) setId(entity, id, rowId);
    }

    public void saveAll(List<?> entities) {
        if (entities == null) return;
        db.beginTransaction();
        try {
            for (Object e : entities) save(e);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(Class<?> type, WhereBuilder where) {
        ensureTable(type);
        db.delete(table(type), where == null ? null : where.sql, where == null ? null : where.args);
    }

    public <T> T findFirst(Selector selector) {
        List<T> all = query(selector, 1);
        return all.isEmpty() ? null : all.get(0);
    }

    public <T> List<T> findAll(Selector selector) {
        return query(selector, -1);
    }

    public void dropTable(Class<?> type) {
        db.execSQL("DROP TABLE IF EXISTS " + table(type));
        tables.remove(type);
    }

    public void dropDb() {
        db.close();
        context.deleteDatabase(name);
        tables.clear();
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector s, int limit) {
        ensureTable(s.type);
        List<T> out = new ArrayList<>();
        // A null where value is bound as a null argument, which Android's query binding rejects
        // with IllegalArgumentException; AndroidIOC's WhereBuilder instead turns = and <> with a
        // null value into IS NULL and IS NOT NULL.
        try (Cursor c = db.query(table(s.type), null, s.where == null ? null : s.where.sql,
                s.where == null ? null : s.where.args, null, null, null, limit > 0 ? String.valueOf(limit) : null)) {
            while (c.moveToNext()) out.add((T) read(s.type, c));
        }
        return out;
    }

    private Object read(Class<?> type, Cursor c) {
        try {
            java.lang.reflect.Constructor<?> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            Object o = k.newInstance();
            for (Field f : fields(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) v = c.getString(i);
                else if (t == int.class || t == Integer.class) v = c.getInt(i);
                else if (t == long.class || t == Long.class) v = c.getLong(i);
                else if (t == double.class || t == Double.class) v = c.getDouble(i);
                else if (t == float.class || t == Float.class) v = c.getFloat(i);
                else if (t == boolean.class || t == Boolean.class) v = c.getInt(i) != 0;
                else continue;
                f.set(o, v);
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private ContentValues values(Object entity) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            if (isId(f)) continue;
            try {
                Object v = f.get(entity);
                String col = column(f.getName());
                if (v == null) cv.putNull(col);
                else if (v instanceof Boolean) cv.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) cv.put(col, ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(col, ((Number) v).longValue());
                else cv.put(col, v.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return cv;
    }

    private void ensureTable(Class<?> type) {
        if (tables.contains(type)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        boolean first = true;
        for (Field f : fields(type)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(column(f.getName())).append(' ');
            if (isId(f)) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(f.getType()));
            }
        }
        if (first) sql.append("_empty INTEGER"); // a class without storable fields
        sql.append(')');
        db.execSQL(sql.toString());
        tables.add(type);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "TEXT";
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Class<?> t = f.getType();
                // Fields of any other type, such as java.util.Date or byte[], are left out of the
                // table without notice, while AndroidIOC's DbUtils converts and stores them.
                if (!(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isId(Field f) {
        return (f.getName().equals("id") || f.getName().equals("_id"))
                && (f.getType() == int.class || f.getType() == long.class || f.getType() == Integer.class || f.getType() == Long.class);
    }

    private static Field idField(Class<?> type) {
        for (Field f : fields(type)) if (isId(f)) return f;
        return null;
    }

    private static void setId(Object entity, Field f, long id) {
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) f.set(entity, (int) id);
            else f.set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> type) {
        return "\"" + type.getName().replace('.', '_') + "\"";
    }

    static String column(String name) {
        return "\"" + name.replace("\"", "") + "\"";
    }

    /**
     * Only these comparisons and LIKE are accepted, and anything else throws
     * IllegalArgumentException; AndroidIOC's WhereBuilder also takes IN and BETWEEN conditions.
     */
    static String operator(String op) {
        String o = op.trim().toUpperCase();
        switch (o) {
            case "=": case "==": case "!=": case "<>": case "<": case "<=": case ">": case ">=": case "LIKE":
                return o.equals("==") ? "=" : o;
            default:
                throw new IllegalArgumentException("operator " + op);
        }
    }
}

/*
 * Maps plain classes to SQLite tables by reflection. Only fields marked @Column or @PrimaryKey
 * become columns. One static connection is shared by every method, so createDb must run before any
 * read or write, and closeDb ends it. Each public operation first runs CREATE TABLE IF NOT EXISTS,
 * so a table appears on first use, but fields added to a class later never reach an existing
 * table. Values are written as strings or 0/1 and converted back by field type when read.
 */
package com.ixretec.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixretec.pojo.StepData;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 计步数据库：按实体类上的 @Table/@Column/@PrimaryKey/@Default 建表、增删改查。
 */
public class DbUtils {

    /**
     * Shared by all calls; null until createDb and again after closeDb.
     */
    private static SQLiteDatabase db;

    public static void createDb(Context context, String dbName) {
        // Reopens only when there is no connection or it was closed, so a different dbName is
        // ignored while one is open.
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        }
    }

    public static void closeDb() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public static void insert(Object o) {
        ensureTable(o.getClass());
        // The key field is left out of the values, so SQLite assigns the next AUTOINCREMENT id.
        long id = db.insert(table(o.getClass()), null, values(o, false));
        Field key = key(o.getClass());
        // insert returns -1 on failure; otherwise the new row id is written back into the object
        // so a later update can find the row.
        if (key != null && id != -1) {
            set(key, o, String.valueOf(id));
        }
    }

    public static void update(Object o) {
        ensureTable(o.getClass());
        Field key = key(o.getClass());
        // Writes every non-null field, the key included, to the row whose key matches; null fields
        // keep their stored column value.
        db.update(table(o.getClass()), values(o, true), column(key) + " = ?", new String[]{String.valueOf(get(key, o))});
    }

    public static <T> void deleteAll(Class<T> c) {
        ensureTable(c);
        // A null where-clause deletes every row but keeps the table.
        db.delete(table(c), null, null);
    }

    public static <T> List<T> getQueryAll(Class<T> c) {
        return query(c, null, null);
    }

    public static <T> List<T> getQueryByWhere(Class<T> c, String field, String[] value) {
        // field is a column name placed into the SQL as is; only the value is bound as an
        // argument.
        return query(c, field + " = ?", value);
    }

    /** 还没上传的记录 */
    public static List<StepData> getNeedUpdate() {
        // Booleans are stored as 1 or 0, so "1" matches true.
        return query(StepData.class, "used = ?", new String[]{"1"});
    }

    private static <T> List<T> query(Class<T> c, String where, String[] args) {
        ensureTable(c);
        List<T> list = new ArrayList<T>();
        // A null column list selects every column; each one is then matched to a field by name.
        Cursor cursor = db.query(table(c), null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor this class can call; a reflective failure is
                // rethrown as IllegalStateException.
                T o = c.newInstance();
                for (Field f : fields(c)) {
                    int i = cursor.getColumnIndex(column(f));
                    // A missing or NULL column leaves the field at the value the constructor gave
                    // it.
                    if (i >= 0 && !cursor.isNull(i)) {
                        set(f, o, cursor.getString(i));
                    }
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally, so a failing row still releases the cursor.
            cursor.close();
        }
        return list;
    }

    private static void ensureTable(Class<?> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c)).append(" (");
        boolean first = true;
        for (Field f : fields(c)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(column(f));
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                // Example: a long id with @PrimaryKey and a @Column("used") boolean with
                // @Default("true") give (id INTEGER PRIMARY KEY AUTOINCREMENT, used INTEGER
                // DEFAULT '1').
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                // Integers, longs and booleans become INTEGER; every other type, float and double
                // included, is stored as TEXT.
                sql.append(isNumber(f.getType()) ? " INTEGER" : " TEXT");
                Default d = f.getAnnotation(Default.class);
                if (d != null) {
                    // Boolean defaults become 1 or 0, matching how values() stores booleans.
                    String v = f.getType() == boolean.class ? (Boolean.parseBoolean(d.value()) ? "1" : "0") : d.value();
                    // sqlEscapeString quotes the value, so the default is always a SQL string
                    // literal.
                    sql.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(v));
                }
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    private static ContentValues values(Object o, boolean withKey) {
        ContentValues v = new ContentValues();
        for (Field f : fields(o.getClass())) {
            // Skipped on insert so the database picks the id; included on update so the row can be
            // matched.
            if (f.isAnnotationPresent(PrimaryKey.class) && !withKey) continue;
            Object value = get(f, o);
            // A null value leaves the column out, so insert uses the column default and update
            // keeps the stored value.
            if (value == null) continue; // 未赋值的列取表的默认值
            // Booleans go in as 1 or 0 so set() can read them back; other values are stored
            // through String.valueOf.
            if (value instanceof Boolean) v.put(column(f), ((Boolean) value) ? 1 : 0);
            else v.put(column(f), String.valueOf(value));
        }
        return v;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<Field>();
        // getDeclaredFields excludes inherited fields, so columns declared in a superclass are
        // ignored.
        for (Field f : c.getDeclaredFields()) {
            if (f.isAnnotationPresent(Column.class) || f.isAnnotationPresent(PrimaryKey.class)) {
                // Required to read and write private fields.
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field key(Class<?> c) {
        // If several fields are marked, the first one found is used.
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    private static String table(Class<?> c) {
        Table t = c.getAnnotation(Table.class);
        return t != null ? t.value() : c.getSimpleName();
    }

    private static String column(Field f) {
        Column col = f.getAnnotation(Column.class);
        return col != null ? col.value() : f.getName();
    }

    private static boolean isNumber(Class<?> t) {
        return t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class || t == Boolean.class;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, String s) {
        try {
            Class<?> t = f.getType();
            // For example, the text "42" becomes 42 in an int or long field, and "1" or "true"
            // becomes true in a boolean; unparseable text in a number field throws
            // NumberFormatException.
            if (t == int.class || t == Integer.class) f.set(o, Integer.parseInt(s));
            else if (t == long.class || t == Long.class) f.set(o, Long.parseLong(s));
            else if (t == boolean.class || t == Boolean.class) f.set(o, "1".equals(s) || "true".equalsIgnoreCase(s));
            else f.set(o, s);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

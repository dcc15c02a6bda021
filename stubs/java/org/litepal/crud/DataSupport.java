/*
 * Stores model objects by reflection: save and findAll each first create the class's table if it
 * is missing, then map every non-static, non-transient primitive, String, Number or Boolean field
 * other than id to a column of the same name.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's DataSupport (no registry serves LitePal): a model class that extends it
 * is one table named after the class, one column per instance field of type String, number or
 * boolean; the int/long field "id" is the row id.
 */
public class DataSupport {

    /** Inserts this object as a new row and sets its id field to the row id. */
    public synchronized boolean save() {
        // Unlike LitePal, whose save returns false when saving throws and updates a row already
        // saved, this stub always inserts a new row and throws IllegalStateException when
        // reflective access fails.
        try {
            SQLiteDatabase db = tableFor(getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
            long rowId = db.insert(getClass().getSimpleName(), null, values);
            if (rowId == -1) {
                return false;
            }
            Field id = idField(getClass());
            if (id != null) {
                if (id.getType() == long.class) {
                    id.setLong(this, rowId);
                } else {
                    id.setInt(this, (int) rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every row of the model's table, oldest first. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = tableFor(modelClass);
        try (Cursor c = db.query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T item = modelClass.newInstance();
                Field id = idField(modelClass);
                if (id != null) {
                    id.set(item, id.getType() == long.class ? (Object) c.getLong(c.getColumnIndex("id")) : (Object) c.getInt(c.getColumnIndex("id")));
                }
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) {
                        f.set(item, read(c, i, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        return c.getString(i);
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static Field idField(Class<?> modelClass) {
        try {
            Field f = modelClass.getDeclaredField("id");
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                boolean supported = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && supported && !f.getName().equals("id")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}

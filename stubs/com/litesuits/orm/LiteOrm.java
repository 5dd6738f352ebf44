// Small working replacement for the LiteOrm object store: maps @Table classes onto SQLite tables by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each class is one table (its @Table name); each non-static, non-transient field is one column
 * (its @Column name, else the field name). Strings are TEXT, whole numbers and booleans INTEGER,
 * other numbers REAL. An AUTO_INCREMENT @PrimaryKey is the table's INTEGER PRIMARY KEY.
 */
public class LiteOrm {
	private static final String TAG = "LiteOrm";
	private final SQLiteOpenHelper helper;
	private final Set<Class<?>> created = new HashSet<Class<?>>();
	private boolean debugged;

	private LiteOrm(Context context, String name) {
		helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
			public void onCreate(SQLiteDatabase db) {
			}

			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Objects here hold no relations to other tables, so the cascade store is the plain one. */
	public static LiteOrm newCascadeInstance(Context context, String name) {
		return new LiteOrm(context, name);
	}

	public void setDebugged(boolean debugged) {
		this.debugged = debugged;
	}

	public long save(Object entity) {
		// Always inserts a new row, leaving the auto-increment key for SQLite to assign and then
		// setting it on the entity; LiteOrm's save replaces a row whose key already exists.
		return write(entity, false);
	}

	public int update(Object entity, ConflictAlgorithm algorithm) {
		// This is also an insert: Replace keeps a nonzero key and overwrites that row, and other
		// algorithms add a new row. The result is 1 unless the insert gave -1; LiteOrm's update
		// runs an UPDATE and returns the rows changed.
		return write(entity, algorithm == ConflictAlgorithm.Replace) == -1 ? 0 : 1;
	}

	public <T> ArrayList<T> query(QueryBuilder builder) {
		Class<?> type = builder.getQueryClass();
		WhereBuilder where = builder.getWhereBuilder();
		SQLiteDatabase db = open(type);
		// Only the builder's class and WHERE part are read, so this is always SELECT * plus at
		// most a WHERE clause; LiteOrm's builder can also set columns, order and limit.
		String sql = "SELECT * FROM " + table(type) + (where == null ? "" : " WHERE " + where.getWhere());
		log(sql);
		ArrayList<T> rows = new ArrayList<T>();
		Cursor c = db.rawQuery(sql, where == null ? null : where.getArgs());
		try {
			while (c.moveToNext()) {
				rows.add((T) read(type, c));
			}
		} finally {
			c.close();
		}
		return rows;
	}

	public int delete(Class<?> type, WhereBuilder where) {
		SQLiteDatabase db = open(type);
		log("DELETE FROM " + table(type) + " WHERE " + where.getWhere());
		return db.delete(table(type), where.getWhere(), where.getArgs());
	}

	public void close() {
		helper.close();
	}

	private long write(Object entity, boolean replace) {
		Class<?> type = entity.getClass();
		SQLiteDatabase db = open(type);
		ContentValues values = new ContentValues();
		Field key = null;
		try {
			for (Field f : fields(type)) {
				PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
				if (pk != null && pk.value() == AssignType.AUTO_INCREMENT) {
					key = f;
					// A new object (key 0) gets its key from SQLite; a stored one keeps it.
					Object id = f.get(entity);
					if (!replace || id == null || ((Number) id).longValue() == 0) continue;
				}
				put(values, column(f), f.get(entity));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		log((replace ? "REPLACE INTO " : "INSERT INTO ") + table(type) + " " + values);
		long id = db.insertWithOnConflict(table(type), null, values,
				replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_NONE);
		if (key != null && id != -1) {
			try {
				setValue(entity, key, id);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return id;
	}

	private SQLiteDatabase open(Class<?> type) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A table already on disk is kept as it is, so a field added later gets no column; LiteOrm
		// adds missing columns to an existing table.
		if (created.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
			List<Field> fields = fields(type);
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				if (i > 0) sql.append(", ");
				sql.append(column(f)).append(' ').append(sqlType(f.getType()));
				if (f.isAnnotationPresent(PrimaryKey.class)) sql.append(" PRIMARY KEY AUTOINCREMENT");
			}
			String create = sql.append(')').toString();
			log(create);
			db.execSQL(create);
		}
		return db;
	}

	private static String table(Class<?> type) {
		Table t = type.getAnnotation(Table.class);
		return t != null ? t.value() : type.getSimpleName();
	}

	private static String column(Field f) {
		Column c = f.getAnnotation(Column.class);
		return c != null ? c.value() : f.getName();
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> out = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
				f.setAccessible(true);
				out.add(f);
			}
		}
		return out;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class || t == char.class || t == Character.class) return "TEXT";
		if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
		if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) return "INTEGER";
		return "TEXT";
	}

	private static void put(ContentValues values, String column, Object v) {
		if (v == null) values.putNull(column);
		else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
		else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
		else if (v instanceof Number) values.put(column, ((Number) v).longValue());
		else values.put(column, String.valueOf(v));
	}

	private static Object read(Class<?> type, Cursor c) {
		try {
			Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object entity = ctor.newInstance();
			for (Field f : fields(type)) {
				int i = c.getColumnIndex(column(f));
				if (i < 0 || c.isNull(i)) continue;
				Class<?> t = f.getType();
				if (sqlType(t).equals("TEXT")) {
					String s = c.getString(i);
					if (t == String.class) f.set(entity, s);
					else if (t == char.class || t == Character.class) f.set(entity, s.isEmpty() ? '\0' : s.charAt(0));
				} else if (sqlType(t).equals("REAL")) {
					setValue(entity, f, c.getDouble(i));
				} else {
					setValue(entity, f, c.getLong(i));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setValue(Object entity, Field f, Number n) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == int.class || t == Integer.class) f.set(entity, n.intValue());
		else if (t == long.class || t == Long.class) f.set(entity, n.longValue());
		else if (t == short.class || t == Short.class) f.set(entity, n.shortValue());
		else if (t == byte.class || t == Byte.class) f.set(entity, n.byteValue());
		else if (t == float.class || t == Float.class) f.set(entity, n.floatValue());
		else if (t == double.class || t == Double.class) f.set(entity, n.doubleValue());
		else if (t == boolean.class || t == Boolean.class) f.set(entity, n.longValue() != 0);
	}

	private void log(String sql) {
		if (debugged) Log.d(TAG, sql);
	}
}

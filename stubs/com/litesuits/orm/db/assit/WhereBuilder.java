// Small working replacement for LiteOrm's WHERE clause builder.
package com.litesuits.orm.db.assit;

/** A WHERE clause with "?" placeholders and its values, for one mapped class. */
public class WhereBuilder {
	final Class<?> table;
	final String where;
	final Object[] args;

	WhereBuilder(Class<?> table, String where, Object[] args) {
		this.table = table;
		this.where = where;
		this.args = args;
	}

	public static WhereBuilder create(Class<?> table, String where, Object[] args) {
		return new WhereBuilder(table, where, args);
	}

	public String getWhere() {
		return where;
	}

	/** The values as SQLite binds them. */
	public String[] getArgs() {
		if (args == null) return null;
		String[] out = new String[args.length];
		for (int i = 0; i < args.length; i++) out[i] = args[i] == null ? null : String.valueOf(args[i]);
		return out;
	}
}

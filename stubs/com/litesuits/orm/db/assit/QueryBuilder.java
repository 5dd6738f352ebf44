// Small working replacement for LiteOrm's query builder.
package com.litesuits.orm.db.assit;

/** Selects the rows of one mapped class, all of them or those matching a WHERE clause. */
public class QueryBuilder {
	private final Class<?> table;
	private WhereBuilder where;

	public QueryBuilder(Class<?> table) {
		this.table = table;
	}

	public QueryBuilder where(String where, Object... args) {
		this.where = new WhereBuilder(table, where, args);
		return this;
	}

	public Class<?> getQueryClass() {
		return table;
	}

	/** The WHERE clause, or null for all rows. */
	public WhereBuilder getWhereBuilder() {
		return where;
	}
}

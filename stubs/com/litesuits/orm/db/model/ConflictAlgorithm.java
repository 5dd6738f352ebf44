// Small working replacement for LiteOrm's conflict algorithms.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
	/** A row with the same primary key is replaced. */
	Replace
}

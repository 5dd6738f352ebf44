// Small working replacement for LiteOrm's primary-key assignment types.
package com.litesuits.orm.db.enums;

public enum AssignType {
	/** SQLite gives the key on insert, and it is written back into the object. */
	AUTO_INCREMENT
}

/*
 * Static helpers for equals and hashCode that accept null on either side.
 */
package org.ixdetra.util;

/** Null-safe equality and hash combining for equals/hashCode. */
public class HashUtil {

	public static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static int hash(int seed, Object value) {
		// Example: hash(17, "a") = 17*37 + 97 = 726; a null value adds 0, and int overflow wraps.
		return seed * 37 + (value == null ? 0 : value.hashCode());
	}
}

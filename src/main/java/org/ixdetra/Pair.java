/*
 * Two read-only strings; the interface places no rule on null values.
 */
package org.ixdetra;

/** A name with a value. */
public interface Pair {

	String getName();

	String getValue();
}

/*
 * Trims leading and trailing whitespace from the body's toString form.
 */
package com.norlavo.base.database;

/** Text of a reply body; "" when there is none. */
public class MessageBodyHelper {

	public static String toText(Object body) {
		return body == null ? "" : body.toString().trim();
	}
}

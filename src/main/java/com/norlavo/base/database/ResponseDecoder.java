/*
 * Strips an optional name(...) wrapper from a reply body and returns the inner text trimmed, or
 * else the whole trimmed body.
 */
package com.norlavo.base.database;

/** JSON text of an upload reply: the body, or the content of a callback(...) wrapper around it. */
public class ResponseDecoder {

	public static String decode(String body) {
		String text = body.trim();
		int open = text.indexOf('(');
		// Example: "cb({\"a\":1})" has the prefix "cb", which matches, so {"a":1} is returned; a
		// body that starts with "(" or with a prefix such as {"a" fails and comes back whole.
		if (open > 0 && text.endsWith(")") && text.substring(0, open).matches("[\\w.$]+")) {
			return text.substring(open + 1, text.length() - 1).trim();
		}
		return text;
	}
}

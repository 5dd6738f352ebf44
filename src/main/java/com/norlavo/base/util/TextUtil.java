/*
 * Null-or-empty string check; text made only of spaces counts as not empty.
 */
package com.norlavo.base.util;

public class TextUtil {

	/** True for null or "". */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

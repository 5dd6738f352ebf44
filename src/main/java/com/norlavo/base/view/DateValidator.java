/*
 * Strictly checks that a whole text parses as a date in a SimpleDateFormat pattern; null or empty
 * text is false.
 */
package com.norlavo.base.view;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/** Whether a text is a real date in the given pattern. */
public class DateValidator {

	public static boolean isValid(String text, String pattern) {
		if (text == null || text.length() == 0) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient parsing rejects out-of-range fields, such as day 31 in a 30-day month,
		// instead of rolling them into the next month.
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		// The parse must also consume every character, so a valid date followed by anything, even
		// a space, fails.
		return format.parse(text, position) != null && position.getIndex() == text.length();
	}
}

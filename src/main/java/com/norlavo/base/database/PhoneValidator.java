/*
 * Validates mobile numbers with a whole-string regex match, so spaces, a +86 prefix or null give
 * false.
 */
package com.norlavo.base.database;

import android.content.Context;

public class PhoneValidator {

	public PhoneValidator(Context context) {
	}

	/** A mainland mobile number: 11 digits starting 13-19. */
	public boolean isMobileNumber(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}
}

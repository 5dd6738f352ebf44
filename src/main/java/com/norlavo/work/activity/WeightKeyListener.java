/*
 * Input filter for the weight field. The constructor takes the fragment but keeps nothing.
 */
package com.norlavo.work.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key filter of the weight in kg: digits and a decimal point.
 */
class WeightKeyListener extends NumberKeyListener {

	WeightKeyListener(StepPreferenceFragment fragment) {
	}

	@Override
	protected char[] getAcceptedChars() {
		// Only these eleven characters pass, so a minus sign or a comma is rejected.
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' };
	}

	@Override
	public int getInputType() {
		// The decimal flag makes a soft keyboard offer the point key along with the digits.
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	}
}

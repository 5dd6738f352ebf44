/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.norlavo.base.common;

import android.util.Log;

/** The app's debug log. */
public class LogUtil {

	public static void log(String message) {
		Log.d("hens", message);
	}
}

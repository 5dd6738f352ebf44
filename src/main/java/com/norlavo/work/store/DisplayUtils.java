/*
 * Converts dp lengths to whole pixels for the current screen density.
 */
package com.norlavo.work.store;

import android.content.Context;

public class DisplayUtils {

	/** Pixels of a length in dp on this screen, rounded. */
	public static int dpToPx(Context context, int dp) {
		// Example: 10 dp at density 2.625 is 26.25, rounded to 26.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}

/*
 * Reads the display height in pixels from the activity's resources on every call instead of
 * caching it.
 */
package com.norlavo.base.view;

import android.app.Activity;

/** Screen measures for the picker dialogs. */
public class PickerConfig {
	private final Activity activity;

	public PickerConfig(Activity activity) {
		this.activity = activity;
	}

	public int getScreenHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}

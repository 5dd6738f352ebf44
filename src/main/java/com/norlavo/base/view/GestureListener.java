/*
 * Keeps the pager it belongs to and overrides nothing, so every gesture callback returns
 * SimpleOnGestureListener's default.
 */
package com.norlavo.base.view;

import android.view.GestureDetector;

/** The gestures of a {@link ChildViewPager}: none handled beyond the platform's defaults. */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final ChildViewPager pager;

	GestureListener(ChildViewPager pager) {
		this.pager = pager;
	}
}

/*
 * A single callback, passed the tapped tab's index counted from 0.
 */
package com.norlavo.base.view;

/** Told which tab of a TopIndicator was tapped. */
public interface OnTopIndicatorListener {
	void onTopIndicatorSelected(int position);
}

/*
 * A single callback, given the switched button and its new checked state.
 */
package com.norlavo.base.view;

/** Told when a {@link SwitchButton} is switched. */
public interface SwitchListener {
	void onSwitchChanged(SwitchButton button, boolean checked);
}

/*
 * Wraps one SwitchListener in the platform OnCheckedChangeListener and passes it this button and
 * the new checked state.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/** A two-state switch that tells a {@link SwitchListener} when it is tapped over. */
public class SwitchButton extends ToggleButton {

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier checked-change listener. setChecked calls made from code reach the
	 * listener too, not only taps.
	 */
	public void setOnChangeListener(final SwitchListener listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				listener.onSwitchChanged(SwitchButton.this, checked);
			}
		});
	}
}

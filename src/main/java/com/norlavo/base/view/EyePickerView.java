/*
 * Two NumberPicker wheels make up the value: whole units 3 to 5 and tenths 0 to 9. init must run
 * first so the ranges exist before values are set or read.
 */
package com.norlavo.base.view;

import android.view.View;
import android.widget.NumberPicker;

import com.yp.hens.activity.R;

/** Wheels for an eyesight value on the 5-point scale, 3.0 to 5.9 (eyepicker): "5.0". */
public class EyePickerView {
	public int screenHeight;
	private NumberPicker whole, tenths;

	public EyePickerView(View view) {
		whole = (NumberPicker) view.findViewById(R.id.wheel_int);
		tenths = (NumberPicker) view.findViewById(R.id.wheel_tenth);
	}

	public void init(int value, int tenth, int unused) {
		whole.setMinValue(3);
		whole.setMaxValue(5);
		whole.setValue(value);
		tenths.setMinValue(0);
		tenths.setMaxValue(9);
		tenths.setValue(tenth);
	}

	/**
	 * Wheels at 4 and 8 give "4.8". No padding is needed because both wheels hold a single digit.
	 */
	public String getSelectedValue() {
		return whole.getValue() + "." + tenths.getValue();
	}
}

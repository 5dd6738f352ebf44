/*
 * Two wheels hold whole kilograms 1 to 250 and tenths 0 to 9. init sets the ranges and starting
 * values, and getValue joins them with a dot, so 72 and 5 give "72.5".
 */
package com.norlavo.base.view;

import android.view.View;
import android.widget.NumberPicker;

import com.yp.hens.activity.R;

/** Wheels for a weight in kilograms with one decimal (weightpicker): "60.0". */
public class WeightPickerView {
	public int screenHeight;
	private NumberPicker kilos, tenths;

	public WeightPickerView(View view) {
		kilos = (NumberPicker) view.findViewById(R.id.wheel_int);
		tenths = (NumberPicker) view.findViewById(R.id.wheel_tenth);
	}

	public void init(int kg, int tenth, int unused) {
		kilos.setMinValue(1);
		kilos.setMaxValue(250);
		kilos.setValue(kg);
		tenths.setMinValue(0);
		tenths.setMaxValue(9);
		tenths.setValue(tenth);
	}

	public String getValue() {
		return kilos.getValue() + "." + tenths.getValue();
	}
}

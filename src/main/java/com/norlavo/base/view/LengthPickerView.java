/*
 * Three wheels hold whole metres 0 to 2, tenths 0 to 9 and hundredths 0 to 9. init sets each range
 * and then its starting digit, and getValue joins the digits into a two-decimal string.
 */
package com.norlavo.base.view;

import android.view.View;
import android.widget.NumberPicker;

import com.yp.hens.activity.R;

/** Wheels for a length in metres with two decimals (heightpicker, waistpicker): "1.70". */
public class LengthPickerView {
	public int screenHeight;
	private NumberPicker metres, tenths, hundredths;

	public LengthPickerView(View view) {
		metres = (NumberPicker) view.findViewById(R.id.wheel_int);
		tenths = (NumberPicker) view.findViewById(R.id.wheel_tenth);
		hundredths = (NumberPicker) view.findViewById(R.id.wheel_hundredth);
	}

	public void init(int m, int tenth, int hundredth) {
		metres.setMinValue(0);
		metres.setMaxValue(2);
		metres.setValue(m);
		tenths.setMinValue(0);
		tenths.setMaxValue(9);
		tenths.setValue(tenth);
		hundredths.setMinValue(0);
		hundredths.setMaxValue(9);
		hundredths.setValue(hundredth);
	}

	/**
	 * The hundredths digit is appended straight after tenths: wheels 1, 7, 0 give "1.70", and 0,
	 * 0, 5 give "0.05".
	 */
	public String getValue() {
		return metres.getValue() + "." + tenths.getValue() + hundredths.getValue();
	}
}

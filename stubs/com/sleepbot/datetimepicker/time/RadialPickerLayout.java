// Small working replacement for the sleepbot time picker's clock face, here the platform's time picker.
package com.sleepbot.datetimepicker.time;

import android.content.Context;
import android.widget.TimePicker;

/**
 * Unlike the library's custom clock-face layout, this extends the platform TimePicker.
 */
public class RadialPickerLayout extends TimePicker {
	public RadialPickerLayout(Context context) {
		super(context);
	}
}

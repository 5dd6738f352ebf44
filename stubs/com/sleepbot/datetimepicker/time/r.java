// Small working replacement for the sleepbot time picker's time-set listener (decompiled name r, OnTimeSetListener).
package com.sleepbot.datetimepicker.time;

public interface r {
	void a(RadialPickerLayout view, int hourOfDay, int minute);
}

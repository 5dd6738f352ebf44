/*
 * Drives three NumberPicker wheels found in a given view: init sets their ranges and starting
 * values, and getValue reads them back as yyyy-MM-dd. startYear is static, so setMinYear moves the
 * lower bound for every dialog initialised afterwards.
 */
package com.norlavo.base.view;

import android.view.View;
import android.widget.NumberPicker;

import com.yp.hens.activity.R;

import java.util.Calendar;

/**
 * Year, month and day wheels over an inflated timepicker layout. The month given to init is
 * zero-based as in Calendar; getValue returns yyyy-MM-dd.
 */
public class AgeWheelDialog {
	private static int startYear = 1910;
	public int screenHeight;
	private NumberPicker yearWheel, monthWheel, dayWheel;

	public AgeWheelDialog(View view) {
		yearWheel = (NumberPicker) view.findViewById(R.id.year);
		monthWheel = (NumberPicker) view.findViewById(R.id.month);
		dayWheel = (NumberPicker) view.findViewById(R.id.day);
	}

	/** First year offered by the wheels opened after this call. */
	public static void setMinYear(int year) {
		startYear = year;
	}

	public void init(int year, int month, int day) {
		// The year range always covers both the given year and the current year: a year before
		// startYear lowers the minimum to it, and a year after the current year raises the
		// maximum.
		int lastYear = Math.max(year, Calendar.getInstance().get(Calendar.YEAR));
		yearWheel.setMinValue(Math.min(startYear, year));
		yearWheel.setMaxValue(lastYear);
		yearWheel.setValue(year);
		monthWheel.setMinValue(1);
		monthWheel.setMaxValue(12);
		monthWheel.setValue(month + 1);
		dayWheel.setMinValue(1);
		// The day wheel always offers 1 to 31, whatever the month; getValue corrects impossible
		// days.
		dayWheel.setMaxValue(31);
		dayWheel.setValue(day);
	}

	public String getValue() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		// The day is clamped to the month's real length: month 2 with day 31 gives 28, or 29 in a
		// leap year, and month 4 with day 31 gives 30.
		int day = Math.min(dayWheel.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return String.format("%04d-%02d-%02d", yearWheel.getValue(), monthWheel.getValue(), day);
	}
}

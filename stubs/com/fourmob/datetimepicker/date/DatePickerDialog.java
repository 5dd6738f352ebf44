// Small working replacement for the fourmob date picker dialog, shown on the platform's date picker.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/** A dialog fragment that tells its listener the picked date (month 0-based). */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog dialog, int year, int month, int day);
	}

	private OnDateSetListener listener;
	private int year, month, day;
	private int minYear = 1902, maxYear = 2037;

	public DatePickerDialog() {
	}

	/**
	 * Only the four-argument form exists; the library also offers newInstance with a vibrate flag,
	 * plus setVibrate.
	 */
	public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
		DatePickerDialog dialog = new DatePickerDialog();
		dialog.listener = listener;
		dialog.setDate(year, month, day);
		return dialog;
	}

	public void setYearRange(int minYear, int maxYear) {
		if (maxYear < minYear) throw new IllegalArgumentException("Year end must be larger than year start");
		this.minYear = minYear;
		this.maxYear = maxYear;
	}

	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), this, year, month, day);
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(minYear, Calendar.JANUARY, 1);
		dialog.getDatePicker().setMinDate(c.getTimeInMillis());
		c.set(maxYear, Calendar.DECEMBER, 31);
		dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
		return dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		setDate(year, month, day);
		if (listener != null) listener.onDateSet(this, year, month, day);
	}
}

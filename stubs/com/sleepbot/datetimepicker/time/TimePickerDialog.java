// Small working replacement for the sleepbot time picker dialog, shown on the platform's time picker.
package com.sleepbot.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** A dialog fragment with a time picker; OK tells the listener the hour and minute. */
public class TimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public interface OnTimeSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
	}

	private OnTimeSetListener listener;
	private int hour, minute;
	private boolean is24Hour;
	private RadialPickerLayout picker;

	public TimePickerDialog() {
	}

	/**
	 * This stub keeps hour, minute and mode only in fields and never saves them, so a recreated
	 * dialog starts at 0:00; the library restores them from its saved state.
	 */
	public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
		TimePickerDialog dialog = new TimePickerDialog();
		dialog.listener = listener;
		dialog.hour = hourOfDay;
		dialog.minute = minute;
		dialog.is24Hour = is24HourMode;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		picker = new RadialPickerLayout(getActivity());
		picker.setIs24HourView(is24Hour);
		picker.setHour(hour);
		picker.setMinute(minute);
		return new AlertDialog.Builder(getActivity()).setView(picker)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		hour = picker.getHour();
		minute = picker.getMinute();
		if (listener != null) listener.onTimeSet(picker, hour, minute);
	}
}

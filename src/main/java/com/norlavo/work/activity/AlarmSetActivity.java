/*
 * Loads the alarm from the "alarm" extra or starts a new one, loads its stored times when it has
 * an id, and shows its title, note, times, repeat days and date. Child screens report back through
 * onActivityResult (times on request 3, repeat on request 2) and the date picker reports through
 * onDateSet. Each path ends in showAlarm, which puts the times into the alarm and refreshes the
 * three labels. Clicks are split among small listener classes in this package, which read and
 * write these package-visible fields directly.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edits one reminder: name, note, times (request 3), repeat (request 2), date, countdown and
 * on/off switches, delete. Saving or deleting returns result 4.
 */
public class AlarmSetActivity extends FragmentActivity implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener {

	/**
	 * Shared with the listener classes, which change alarm, countdownOff, closed and the two
	 * labels in place.
	 */
	Alarm alarm;
	/**
	 * Stays empty for a new alarm or when loading fails, and the time label is then blank.
	 */
	List<AlarmTimeItem> alarmTimes = new ArrayList<AlarmTimeItem>();
	EditText nameEdit;
	EditText noteEdit;
	int position = -1;
	AlarmStore alarmStore = new AlarmStore();
	boolean countdownOff;
	boolean closed;
	TextView countdownText;
	TextView closeText;
	DatePickerDialog datePicker;
	private TextView timeText;
	private TextView weekText;
	private TextView dateText;
	/**
	 * Formats the date label as year-month-day with two-digit month and day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_set);
		alarm = (Alarm) getIntent().getSerializableExtra("alarm");
		if (alarm == null) {
			alarm = new Alarm();
		}
		// Unset fields get their defaults (once, today), which the repeat screen reads.
		alarm.init();
		if (alarm.getAlarmId() != null) {
			try {
				// A parse failure leaves alarmTimes empty, and the screen still opens.
				alarmTimes = alarmStore.getAlarmTimes(this, alarm.getAlarmId());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		nameEdit = (EditText) findViewById(R.id.et_alarm_name);
		noteEdit = (EditText) findViewById(R.id.et_alarm_note);
		nameEdit.setText(alarm.getTitle());
		noteEdit.setText(alarm.getContent());
		timeText = (TextView) findViewById(R.id.tv_alarm_time);
		weekText = (TextView) findViewById(R.id.tv_alarm_week);
		dateText = (TextView) findViewById(R.id.tv_alarm_date);
		countdownText = (TextView) findViewById(R.id.wall_text);
		closeText = (TextView) findViewById(R.id.close_text);
		// Only skip state "0" counts as countdown off; "1", null or any other value shows it as
		// on.
		countdownOff = "0".equals(alarm.getSkipState());
		// A new reminder is switched on when it is saved.
		closed = alarm.getAlarmId() != null && !alarm.isEnabled();
		// Only the labels are set here; the switch listener also swaps their icons on each tap.
		countdownText.setText(countdownOff ? "倒数已关" : "倒数已开");
		closeText.setText(closed ? "开启" : "关闭");
		showAlarm();

		// With no stored date the picker opens on today.
		Calendar calendar = Calendar.getInstance();
		if (alarm.getTime() != null) {
			calendar.setTime(alarm.getTime());
		}
		// Calendar.MONTH is 0-based, the same convention as the month that onDateSet receives
		// back.
		datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		findViewById(R.id.alarm_back).setOnClickListener(new AlarmSetCloseListener(this));
		findViewById(R.id.alarm_save).setOnClickListener(new AlarmSaveClickListener(this));
		findViewById(R.id.rl_alarm_time).setOnClickListener(new AlarmTimeClickListener(this));
		findViewById(R.id.rl_alarm_week).setOnClickListener(new AlarmWeekClickListener(this));
		findViewById(R.id.rl_alarm_date).setOnClickListener(new AlarmDateClickListener(this));
		findViewById(R.id.alarm_templet).setOnClickListener(this);
		AlarmSwitchClickListener switches = new AlarmSwitchClickListener(this);
		countdownText.setOnClickListener(switches);
		closeText.setOnClickListener(switches);
		findViewById(R.id.delete_text).setOnClickListener(switches);
	}

	/**
	 * Runs after every change, so the alarm always carries the current times list before it is
	 * saved or handed to another screen.
	 */
	private void showAlarm() {
		alarm.setTimes(alarmTimes);
		StringBuilder times = new StringBuilder();
		for (AlarmTimeItem item : alarmTimes) {
			// Times are separated by single spaces with no leading space: items a and b show as "a
			// b".
			times.append(times.length() > 0 ? " " : "").append(item.getTime());
		}
		timeText.setText(times);
		weekText.setText(alarm.getWeekDays());
		dateText.setText(alarm.getTime() == null ? "" : dateFormat.format(alarm.getTime()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen closed without data changes nothing.
		if (data == null) {
			return;
		}
		if (requestCode == 3 && data.getSerializableExtra("alarmtime") != null) {
			alarmTimes = (List<AlarmTimeItem>) data.getSerializableExtra("alarmtime");
		} else if (requestCode == 2 && data.getSerializableExtra("alarmweek") != null) {
			// The repeat screen returns a whole Alarm, which replaces this object; showAlarm then
			// puts alarmTimes back onto it.
			alarm = (Alarm) data.getSerializableExtra("alarmweek");
		}
		showAlarm();
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear zeroes the time-of-day fields, so the stored date is midnight of the chosen day.
		calendar.clear();
		calendar.set(year, month, day);
		alarm.setDate(calendar.getTime());
		showAlarm();
	}

	/** The template link opens the reminder templates. */
	@Override
	public void onClick(View v) {
		// Started without a request code, so onActivityResult receives nothing from the template
		// screen.
		startActivity(new Intent(this, ClockTempletActivity.class));
	}
}

/*
 * Binds each Alarm of the list to a reused row, showing the title, the content and a date line
 * built from the alarm's time and weekday text.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.Alarm;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Rows of reminders: title, note, and date with the repeat text.
 */
public class AlarmListAdapter extends BaseAdapter {
	private List alarms;
	private LayoutInflater inflater;
	/**
	 * One formatter per adapter, reused by getView for every row.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public AlarmListAdapter(List alarms, Context context) {
		this.alarms = alarms;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.alarm_list_item, null);
		}
		Alarm alarm = (Alarm) alarms.get(position);
		((TextView) convertView.findViewById(R.id.alarm_title)).setText(alarm.getTitle());
		((TextView) convertView.findViewById(R.id.alarm_note)).setText(alarm.getContent());
		// Stays empty when the alarm has no time, so a reused row never keeps the previous alarm's
		// date; with a time and weekdays it reads the formatted date, a space, then the weekday
		// text.
		String when = "";
		if (alarm.getTime() != null) {
			when = dateFormat.format(alarm.getTime());
			if (alarm.getWeekDays() != null) {
				when += " " + alarm.getWeekDays();
			}
		}
		((TextView) convertView.findViewById(R.id.alarm_when)).setText(when);
		return convertView;
	}
}

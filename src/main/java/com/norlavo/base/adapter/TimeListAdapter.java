/*
 * Lists a reminder's times and lets the host edit one. A tap stores the row in selectedPosition
 * and opens a TimePickerDialog whose callback goes to the context, which must implement
 * OnTimeSetListener. The host then reads getSelectedPosition to learn which time the picked value
 * replaces.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.yp.hens.activity.R;

import java.util.List;

/**
 * The reminder's times ("H:mm"). Tapping one opens the time picker, whose listener is the host
 * activity; getSelectedPosition tells it which time to change.
 */
public class TimeListAdapter extends BaseAdapter {
	private List<AlarmTimeItem> times;
	private Context context;
	private FragmentManager fragmentManager;
	/**
	 * It is 0 until the first tap, so before any tap it points at the first row.
	 */
	private int selectedPosition;

	public TimeListAdapter(List<AlarmTimeItem> times, Context context, Alarm alarm,
			FragmentManager fragmentManager) {
		this.times = times;
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.time_list_item, null);
		}
		TextView timeText = (TextView) convertView.findViewById(R.id.tv_time);
		timeText.setText(times.get(position).getTime());
		// The listener is set on every bind, so a reused row opens its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				// The text is split at the colon: "7:05" opens the picker at hour 7, minute 5.
				// Text without a colon, or with non-digits, throws when parsed.
				String[] parts = times.get(position).getTime().split(":");
				TimePickerDialog.newInstance((TimePickerDialog.OnTimeSetListener) context,
						Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true)
						.show(fragmentManager, "timepicker");
			}
		});
		return convertView;
	}
}

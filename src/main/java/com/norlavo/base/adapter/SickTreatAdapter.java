/*
 * Binds ExerciseRecord items to item_sick_treat rows, reusing convertView.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.ExerciseRecord;
import com.yp.hens.activity.R;

import java.util.List;

/**
 * Rows of treatment records: start date, disease type, cure type and fee.
 */
public class SickTreatAdapter extends BaseAdapter {
	private List records;
	private LayoutInflater inflater;

	public SickTreatAdapter(Context context, List records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Needs a non-null list.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sick_treat, null);
		}
		// The record's fields map onto the row: start time to the date, end time to the disease
		// type, distance to the cure type, and steps to the fee, which gets the prefix "费用: ", so
		// 120 shows as "费用: 120".
		ExerciseRecord record = (ExerciseRecord) records.get(position);
		((TextView) convertView.findViewById(R.id.sick_date)).setText(record.getStartTime());
		((TextView) convertView.findViewById(R.id.sick_type)).setText(record.getEndTime());
		((TextView) convertView.findViewById(R.id.sick_cure)).setText(record.getDistance());
		((TextView) convertView.findViewById(R.id.sick_fee)).setText("费用: " + record.getSteps());
		return convertView;
	}
}

/*
 * Binds each ExerciseRecord of the list to an item_drug row, reusing convertView.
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
 * Rows of drugs: name, specification and maker.
 */
public class DrugListAdapter extends BaseAdapter {
	private List records;
	private LayoutInflater inflater;

	public DrugListAdapter(Context context, List records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null; there is no empty fallback here.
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
			convertView = inflater.inflate(R.layout.item_drug, null);
		}
		// The name cell shows getPace, the specification cell getElevation and the maker cell
		// getCadence; an item that is not an ExerciseRecord makes the cast throw
		// ClassCastException.
		ExerciseRecord record = (ExerciseRecord) records.get(position);
		((TextView) convertView.findViewById(R.id.drug_name)).setText(record.getPace());
		((TextView) convertView.findViewById(R.id.drug_spec)).setText(record.getElevation());
		((TextView) convertView.findViewById(R.id.drug_vender)).setText(record.getCadence());
		return convertView;
	}
}

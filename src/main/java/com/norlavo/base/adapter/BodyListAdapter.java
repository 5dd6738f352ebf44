/*
 * Binds BodyRecord items to rows, reusing convertView, with the check date on one line and height,
 * weight and BMI joined on the next.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.BodyRecord;
import com.yp.hens.activity.R;

import java.util.List;

/** Rows of a person's body checks: date, height, weight and BMI. */
public class BodyListAdapter extends BaseAdapter {
	private final Context context;
	private final List bodies;

	public BodyListAdapter(Context context, List bodies) {
		this.context = context;
		this.bodies = bodies;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return bodies == null ? 0 : bodies.size();
	}

	@Override
	public Object getItem(int position) {
		return bodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_body, parent, false);
		}
		// Values are joined as they print, so height 1.7, weight 65 and BMI 22.5 give "1.7米  65公斤
		// BMI 22.5", with two spaces between the parts.
		BodyRecord body = (BodyRecord) bodies.get(position);
		((TextView) convertView.findViewById(R.id.tv_body_date)).setText(body.getCheckDate());
		((TextView) convertView.findViewById(R.id.tv_body_values)).setText(
				body.getHeight() + "米  " + body.getWeight() + "公斤  BMI " + body.getBmi());
		return convertView;
	}
}

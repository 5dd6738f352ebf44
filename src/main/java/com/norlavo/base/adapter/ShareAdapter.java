/*
 * Binds UserProfile items to item_share rows, reusing convertView.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.UserProfile;
import com.yp.hens.activity.R;

import java.util.List;

/** Rows of the share log: who shared (mobile) and what. */
public class ShareAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public ShareAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
		}
		// Each item must be a UserProfile; the mobile cell takes getPhone and the remark cell
		// takes getRemark.
		UserProfile item = (UserProfile) items.get(position);
		((TextView) convertView.findViewById(R.id.tv_share_mobile)).setText(item.getPhone());
		((TextView) convertView.findViewById(R.id.tv_share_remark)).setText(item.getRemark());
		return convertView;
	}
}

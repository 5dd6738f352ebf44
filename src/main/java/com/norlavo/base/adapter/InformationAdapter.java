/*
 * Binds each Information item to a reused item_information row with its title and content.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.Information;
import com.yp.hens.activity.R;

import java.util.List;

/** Rows of information items: title and content. */
public class InformationAdapter extends BaseAdapter {
	private final List items;
	private final Context context;

	public InformationAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reads as empty.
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
			// Inflating with the parent and false gives the row its layout params without
			// attaching it, since the list attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
		}
		Information info = (Information) items.get(position);
		((TextView) convertView.findViewById(R.id.tv_info_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.tv_info_content)).setText(info.getContent());
		return convertView;
	}
}

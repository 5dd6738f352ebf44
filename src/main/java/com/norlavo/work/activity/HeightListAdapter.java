/*
 * List adapter that shows each entry of a given list as a height-choice row. It attaches a
 * HeightItemClickListener for that row's position to the row's text. Row views are reused through
 * a HeightViewHolder kept in each view's tag, so child lookups happen only when a row is first
 * inflated.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yp.hens.activity.R;

import java.util.ArrayList;

class HeightListAdapter extends BaseAdapter {	
	/**
	 * The constructor replaces this empty list with the caller's list. Each entry is cast to
	 * CharSequence when shown, so it must be a string or another CharSequence, or a
	 * ClassCastException is thrown.
	 */
	private ArrayList items = new ArrayList();
	private Activity hostActivity = null;
	private View view;
	final PersonHealthActivity activity;
	
	public HeightListAdapter(PersonHealthActivity activity, final Activity hostActivity, final View view, final ArrayList items) {
		super();
		this.activity = activity;
		this.hostActivity = hostActivity;
		this.view = view;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		HeightViewHolder holder = null;
		// For a new row, the layout is inflated once and its child views are cached in a holder
		// set as the tag. A recycled row just reads that holder back.
		if(convertView == null){
			holder = new HeightViewHolder(activity);
			convertView = LayoutInflater.from(hostActivity).inflate(R.layout.person_hight_item, null);
			
			holder.textView  = (TextView) convertView.findViewById(R.id.item_text);
			holder.layout	 = (LinearLayout)convertView.findViewById(R.id.ll_hight);
			convertView.setTag(holder);
		}else{
			holder = (HeightViewHolder) convertView.getTag();
		}
		// The position indexes items directly, so it must lie between 0 and getCount() - 1, which
		// the list keeps.
		holder.textView.setText((CharSequence)items.get(position));
		// A new listener is set on every bind because a recycled view may have shown another row.
		// For example, a view first bound at 0 and reused at 5 must report 5.
		holder.textView.setOnClickListener(new HeightItemClickListener(this, position));
		
		return convertView;
	}

}

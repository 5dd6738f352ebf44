/*
 * List adapter for weight choices. It uses the height row layout and HeightViewHolder, and
 * attaches a WeightItemClickListener for each row's position. Row views are reused through the
 * holder in each view's tag, so child lookups happen only when a row is first inflated.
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

class WeightListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list. Entries are cast to
	 * CharSequence when shown, so any entry that is not a CharSequence throws a
	 * ClassCastException.
	 */
	private ArrayList items = new ArrayList();
	private Activity hostActivity = null;
	private View view;
	final PersonHealthActivity activity;
	
	public WeightListAdapter(PersonHealthActivity activity, final Activity hostActivity, final View view, final ArrayList items) {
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
		// For a new row, the layout is inflated once and its text and layout views are cached in a
		// holder stored as the tag. A recycled row reads the holder back.
		if(convertView == null){
			holder = new HeightViewHolder(activity);
			convertView = LayoutInflater.from(hostActivity).inflate(R.layout.person_hight_item, null);
			
			holder.textView  = (TextView) convertView.findViewById(R.id.item_text);
			holder.layout	 = (LinearLayout)convertView.findViewById(R.id.ll_hight);
			convertView.setTag(holder);
		}else{
			holder = (HeightViewHolder) convertView.getTag();
		}
		// The position indexes items directly and stays between 0 and getCount() - 1.
		holder.textView.setText((CharSequence)items.get(position));
		// The listener is replaced on every bind so that a recycled view reports its current row.
		// For example, a view first bound at 2 and reused at 7 reports 7.
		holder.textView.setOnClickListener(new WeightItemClickListener(this, position));
		
		return convertView;
	}

}

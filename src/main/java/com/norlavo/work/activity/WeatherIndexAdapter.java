/*
 * List adapter for the activity's index list, where each row shows a map's "title" and "des"
 * values; it calls activity.getIndexList() on every call and recycles rows through a
 * WeatherIndexHolder kept in the view tag.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yp.hens.activity.R;

import java.util.HashMap;

class WeatherIndexAdapter extends BaseAdapter {

	private Context context;
	final LoadWeatherActivity activity;

	WeatherIndexAdapter(LoadWeatherActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return activity.getIndexList().size();
	}

	public Object getItem(int i) {
		return activity.getIndexList().get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		WeatherIndexHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.weather_index_item, null);
			holder = new WeatherIndexHolder(
					activity);
			// The title is shown in the weather_index_date view and the description in the
			// weather_index_wind view.
			holder.titleView = (TextView) view
					.findViewById(R.id.weather_index_date);
			holder.descriptionView = (TextView) view
					.findViewById(R.id.weather_index_wind);
			view.setTag(holder);
		} else {
			holder = (WeatherIndexHolder) view
					.getTag();
		}
		// Each map needs both the "title" and "des" keys, or toString throws a
		// NullPointerException.
		holder.titleView.setText(((HashMap)activity.getIndexList().get(
				i)).get("title").toString());
		holder.descriptionView.setText(((HashMap)activity.getIndexList().get(
				i)).get("des").toString());
		return view;
	}
}

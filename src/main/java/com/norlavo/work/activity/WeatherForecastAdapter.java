/*
 * List adapter that shows the activity's forecast list, one row per map, calling
 * activity.getForecastList() on every call, so row count and contents follow whatever that method
 * returns at the moment. Rows are recycled through a WeatherForecastHolder kept in the view tag.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yp.hens.activity.R;

import java.util.HashMap;

class WeatherForecastAdapter extends BaseAdapter {

	final LoadWeatherActivity activity;
	private Context context;

	WeatherForecastAdapter(LoadWeatherActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return activity.getForecastList().size();
	}

	public Object getItem(int i) {
		return activity.getForecastList().get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		WeatherForecastHolder holder;
		// A new row is inflated and its five child views looked up only when no recycled view is
		// given; otherwise the holder stored in the tag spares the findViewById calls.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.weather_forecast_item, null);
			holder = new WeatherForecastHolder(activity);
			holder.dateView = (TextView) view
					.findViewById(R.id.weather_forecast_date);
			holder.iconView = (ImageView) view
					.findViewById(R.id.weather_forecast_img);
			holder.weatherView = (TextView) view
					.findViewById(R.id.weather_forecast_weather);
			holder.temperatureView = (TextView) view
					.findViewById(R.id.weather_forecast_temperature);
			holder.windView = (TextView) view
					.findViewById(R.id.weather_forecast_wind);
			view.setTag(holder);
		} else {
			holder = (WeatherForecastHolder) view.getTag();
		}
		// Each map must hold "date", "weather", "temperature" and "wind" values and an Integer
		// drawable resource id under "img"; a missing key throws a NullPointerException in these
		// lines.
		holder.dateView.setText(((HashMap) activity.getForecastList().get(i)).get("date").toString());
		holder.iconView.setImageResource(((Integer)((HashMap)activity.getForecastList().get(i)).get("img")).intValue());
		holder.weatherView.setText(((HashMap)activity.getForecastList().get(i)).get("weather").toString());
		holder.temperatureView.setText(((HashMap)activity.getForecastList().get(i)).get("temperature").toString());
		holder.windView.setText(((HashMap)activity.getForecastList().get(i)).get("wind").toString());
		return view;
	}


}

/*
 * Caches the title and description views of one index row for reuse by WeatherIndexAdapter.
 */
package com.norlavo.work.activity;

import android.widget.TextView;

class WeatherIndexHolder {

	TextView titleView;
	TextView descriptionView;
	final LoadWeatherActivity activity;

	WeatherIndexHolder(LoadWeatherActivity activity) {
		this.activity = activity;
	}
}

package com.norlavo.work.activity;

import android.widget.TextView;

class WeatherIndexHolder {

	TextView dateView;
	TextView windView;
	final LoadWeatherActivity activity;

	WeatherIndexHolder(LoadWeatherActivity loadweatheractivity) {
		activity = loadweatheractivity;
	}
}

/*
 * Caches the five views of one forecast row so WeatherForecastAdapter can fill a recycled row
 * without looking them up again.
 */
package com.norlavo.work.activity;

import android.widget.ImageView;
import android.widget.TextView;

class WeatherForecastHolder {

	TextView dateView;
	ImageView iconView;
	TextView temperatureView;
	TextView weatherView;
	TextView windView;
	final LoadWeatherActivity activity;

	WeatherForecastHolder(LoadWeatherActivity activity) {
		this.activity = activity;
	}
}

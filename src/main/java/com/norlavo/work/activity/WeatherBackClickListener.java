package com.norlavo.work.activity;

import android.view.View;

class WeatherBackClickListener implements android.view.View.OnClickListener {

	final LoadWeatherActivity activity;

	WeatherBackClickListener(LoadWeatherActivity loadweatheractivity) {
		activity = loadweatheractivity;
	}

	/**
	 * Only finishes the activity. No result is set for the caller.
	 */
	public void onClick(View view) {
		activity.finish();
	}
}

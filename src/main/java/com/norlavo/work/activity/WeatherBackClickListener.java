/*
 * Click listener that closes the weather activity, whichever view was clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class WeatherBackClickListener implements android.view.View.OnClickListener {

	final LoadWeatherActivity activity;

	WeatherBackClickListener(LoadWeatherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}

package com.norlavo.work.activity;

import android.widget.Toast;

class WeatherTimeoutToast implements Runnable {

	final LoadWeatherActivity activity;

	WeatherTimeoutToast(LoadWeatherActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs a thread with a Looper, such as the main thread.
	 */
	public void run() {
		Toast.makeText(activity, "\u7F51\u7EDC\u8D85\u65F6,\u8BF7\u7A0D\u5019\u518D\u8BD5", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles weather load results for the weather screen on the handler's thread. what 0 shows a
 * failure toast; what 1 cancels the pending timeout callback, copies the bundle's arrays and
 * strings into the activity and rebuilds the current weather and lists; what 2 shows a
 * non-cancelable dialog naming the city, whose buttons open city selection or close the screen.
 * Other values are ignored.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WeatherHandler extends Handler {

	final LoadWeatherActivity activity;

	WeatherHandler(LoadWeatherActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast.makeText(
					activity,
					"\u66f4\u65b0\u5931\u8d25,\u8bf7\u7a0d\u5019\u518d\u8bd5",
					Toast.LENGTH_SHORT).show();
			break;

		case 1:
			Bundle bundle = message.getData();
			// Removing the timeout runnable first keeps the timeout callback from firing after the
			// data has arrived.
			activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
			activity.dates = bundle.getStringArray("date");
			activity.weathers = bundle.getStringArray("weather");
			activity.winds = bundle.getStringArray("wind");
			activity.temperatures = bundle.getStringArray("temperature");
			activity.city = bundle.getString("city");
			System.out.println(activity.city);
			activity.currentTemperature = bundle.getString("current_temperature");
			activity.titles = bundle.getStringArray("title");
			activity.zs = bundle.getStringArray("zs");
			activity.tipt = bundle.getStringArray("tipt");
			activity.descriptions = bundle.getStringArray("des");
			com.norlavo.base.common.LogUtil.log("[handler]" + activity.currentTemperature);
			activity.cityText.setText(activity.city);
			activity.temperatureText.setText(activity.currentTemperature);
			activity.updateCurrentWeather();
			// The list getters run after the arrays above are set and before updateLists; their
			// return values are not used here.
			activity.getForecastList();
			activity.getIndexList();
			activity.updateLists();
			break;

		case 2:
			activity.dialogBuilder = new android.app.AlertDialog.Builder(
					activity);
			activity.dialogBuilder.setTitle("\u63d0\u793a");
			activity.dialogBuilder
					.setMessage("\u6ca1\u6709\u67e5\u8be2\u5230[" + activity.city
							+ "]\u7684\u5929\u6c14\u4fe1\u606f\u3002");
			activity.dialogBuilder.setPositiveButton(
					"\u91cd\u8bd5",
					new WeatherRetryListener(this));
			activity.dialogBuilder.setNegativeButton("\u53D6\u6D88",
					new WeatherCancelListener(this));
			activity.dialogBuilder.setCancelable(false);
			activity.dialogBuilder.show();
			break;
		}
		super.handleMessage(message);
	}
}

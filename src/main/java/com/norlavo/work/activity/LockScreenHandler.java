/*
 * Receives weather results for the lock screen on the handler's thread: a message with what 1
 * stores the current temperature and the first day's weather and temperature in
 * LockScreenActivity's static fields, saves them with the update time in preferences, and
 * refreshes the weather panel if one exists.
 */
package com.norlavo.work.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class LockScreenHandler extends Handler {

	final LockScreenActivity activity;

	LockScreenHandler(LockScreenActivity lockscreenactivity) {
		activity = lockscreenactivity;
	}

	/**
	 * Only what 1 carries data. Any other value hides the weather layout, if a panel is showing.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Bundle bundle = message.getData();
			LockScreenActivity.currentTemperature = bundle
					.getString("current_temperature");
			LockScreenActivity.weathers = bundle.getStringArray("weather");
			LockScreenActivity.temperatures = bundle.getStringArray("temperature");
			// Only index 0 of each array is kept, so both arrays must be non-null and hold at
			// least one element or this line throws.
			LockScreenActivity.weather = LockScreenActivity.weathers[0];
			LockScreenActivity.temperature = LockScreenActivity.temperatures[0];
			SimpleDateFormat simpledateformat = activity.dateFormat;
			String s = simpledateformat.format(new Date());
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putString("update_time", s);
			editor.putString("current_temperature", LockScreenActivity.currentTemperature);
			editor.putString("weather", LockScreenActivity.weather);
			editor.putString("temperature", LockScreenActivity.temperature);
			editor.commit();
			// An empty current temperature leaves the panel's text unchanged, although the values
			// are still saved to preferences above.
			if (activity.weatherPanel != null && !LockScreenActivity.currentTemperature.isEmpty()) {
				activity.weatherPanel.temperatureView.setText(LockScreenActivity.currentTemperature);
				activity.weatherPanel.weatherView.setText((new StringBuilder("\uFF08"))
						.append(LockScreenActivity.temperature).append("\uFF09 ")
						.append(LockScreenActivity.weather).toString());
			}
			break;

		default:
			if (activity.weatherPanel != null)
				activity.weatherPanel.weatherLayout.setVisibility(View.GONE);
			break;
		}
		super.handleMessage(message);
	}
}

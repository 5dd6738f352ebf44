/*
 * Dialog button listener that, rather than retrying the same city, opens CityChooseActivity for a
 * result with request code 100, keeping the intent in the activity's intent field.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WeatherRetryListener implements android.content.DialogInterface.OnClickListener {

	final WeatherHandler handler;

	WeatherRetryListener(WeatherHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.intent = new Intent();
		handler.activity.intent.setClass(handler.activity,
				CityChooseActivity.class);
		handler.activity.startActivityForResult(
				handler.activity.intent, 100);
	}
}

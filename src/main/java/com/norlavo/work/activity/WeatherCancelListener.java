/*
 * Dialog button listener that finishes the weather activity through its handler; it is the
 * negative button of the dialog WeatherHandler shows for what 2.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class WeatherCancelListener implements android.content.DialogInterface.OnClickListener {

	final WeatherHandler handler;

	WeatherCancelListener(WeatherHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}

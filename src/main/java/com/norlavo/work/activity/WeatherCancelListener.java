package com.norlavo.work.activity;

import android.content.DialogInterface;

class WeatherCancelListener implements android.content.DialogInterface.OnClickListener {

	final WeatherHandler handler;

	WeatherCancelListener(WeatherHandler weatherhandler) {
		handler = weatherhandler;
	}

	/**
	 * Cancel leaves the weather screen entirely, not just the dialog.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		handler.activity.finish();
	}
}

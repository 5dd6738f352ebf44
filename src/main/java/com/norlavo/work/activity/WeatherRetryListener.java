package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WeatherRetryListener implements android.content.DialogInterface.OnClickListener {

	final WeatherHandler handler;

	WeatherRetryListener(WeatherHandler weatherhandler) {
		handler = weatherhandler;
	}

	/**
	 * Retry opens city selection. Request code 100 identifies the reply in onActivityResult.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		handler.activity.intent = new Intent();
		handler.activity.intent.setClass(handler.activity,
				CityChooseActivity.class);
		handler.activity.startActivityForResult(
				handler.activity.intent, 100);
	}
}

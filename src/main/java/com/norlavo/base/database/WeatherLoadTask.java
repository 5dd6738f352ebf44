/*
 * Sends every city-weather reply to the weather screen's static handler.
 */
package com.norlavo.base.database;

import android.os.Message;

import com.norlavo.work.activity.LoadWeatherActivity;

/** The weather fetch for the weather screen: every reply goes to its handler. */
public class WeatherLoadTask extends CityWeatherRequest {

	@Override
	protected void reply(Message msg) {
		// While no handler is set, the reply is dropped.
		if (LoadWeatherActivity.handler != null) {
			LoadWeatherActivity.handler.sendMessage(msg);
		}
	}
}

/*
 * Forwards every weather reply message to the lock screen's static handler, and drops it when that
 * screen has no handler set.
 */
package com.norlavo.base.database;

import android.os.Message;

import com.norlavo.work.activity.LockScreenActivity;

/** The weather fetch for the lock screen: every reply goes to its handler. */
public class LockScreenWeatherTask extends CityWeatherRequest {

	@Override
	protected void reply(Message msg) {
		if (LockScreenActivity.handler != null) {
			LockScreenActivity.handler.sendMessage(msg);
		}
	}
}

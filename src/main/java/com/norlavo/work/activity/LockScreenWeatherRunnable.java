/*
 * Queued from LockScreenActivity.onCreate to start the lock-screen weather task through the
 * activity's dispatcher, which must already be assigned when run executes.
 */
package com.norlavo.work.activity;

import com.norlavo.base.database.LockScreenWeatherTask;

class LockScreenWeatherRunnable implements Runnable {

	final LockScreenActivity activity;

	LockScreenWeatherRunnable(LockScreenActivity lockscreenactivity) {
		activity = lockscreenactivity;
	}

	/**
	 * Passes LockScreenWeatherTask.class and true to the activity's loader. It keeps no state.
	 */
	public void run() {
		activity.loader.dispatch(LockScreenWeatherTask.class, true);
	}
}

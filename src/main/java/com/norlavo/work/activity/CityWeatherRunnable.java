/*
 * Deferred work holding IndexActivity. When run, it goes through the activity's request manager
 * dispatcher. When and on which thread it runs is decided by whoever posts it.
 */
package com.norlavo.work.activity;

import com.norlavo.base.database.CityWeatherRequest;

class CityWeatherRunnable implements Runnable {
	final IndexActivity activity;

	CityWeatherRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dispatches the city weather request through the activity's request manager, passing true.
	 */
	@Override
	public void run() {
		activity.requestManager.getDispatcher().dispatch(CityWeatherRequest.class, true);
	}
}

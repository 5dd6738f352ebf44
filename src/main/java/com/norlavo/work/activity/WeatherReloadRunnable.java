/*
 * Runnable that asks the task dispatcher singleton to dispatch WeatherLoadTask with the flag true.
 */
package com.norlavo.work.activity;

class WeatherReloadRunnable implements Runnable {

	final LoadWeatherActivity activity;

	WeatherReloadRunnable(LoadWeatherActivity activity) {
		this.activity = activity;
	}

	public void run() {
		com.norlavo.stub.task.TaskDispatcher.getInstance().getDispatcher()
				.dispatch(com.norlavo.base.database.WeatherLoadTask.class, true);
	}
}

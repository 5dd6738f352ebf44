/*
 * Lock-screen activity that first shows the weather cached in default preferences, then asks for
 * fresh weather. A TodayWidget draws the panel, and its receivers are released in onDestroy. The
 * static handler becomes a new LockScreenHandler on each creation, the activity registers itself
 * with the TaskDispatcher, and the LockScreenWeatherTask dispatch is queued on that handler.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.norlavo.work.store.TodayWidget;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;

/**
 * The app's lock screen: today's date, clock, reminders, countdown and tip (TodayWidget), and the
 * weather, whose reply (LockScreenWeatherTask) reaches handler.
 */
public class LockScreenActivity extends Activity {
	/**
	 * Static, so these values are shared by every instance of the screen.
	 */
	static String currentTemperature;
	static String weather;
	static String temperature;
	static String[] weathers;
	static String[] temperatures;
	TodayWidget weatherPanel;
	/** Receives the lock screen's weather reply: what 1 with current_temperature, weather[], temperature[]. */
	public static Handler handler;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	SharedPreferences preferences;
	com.norlavo.stub.task.TaskDispatcher.Dispatcher loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		weatherPanel = new TodayWidget(this, this);
		currentTemperature = preferences.getString("current_temperature", "");
		// An empty cached temperature means nothing is stored yet, so the panel keeps its layout
		// text.
		if (!currentTemperature.isEmpty()) {
			weatherPanel.temperatureView.setText(currentTemperature);
			// Shows the cached temperature in full-width parentheses, then the cached weather.
			weatherPanel.weatherView.setText("\uFF08" + preferences.getString("temperature", "")
					+ "\uFF09 " + preferences.getString("weather", ""));
		}
		handler = new LockScreenHandler(this);
		// The weather task reports to the screen registered last.
		com.norlavo.stub.task.TaskDispatcher.getInstance().register(this);
		loader = com.norlavo.stub.task.TaskDispatcher.getInstance().getDispatcher();
		// Queued on handler rather than run inline; loader is assigned just above because the
		// runnable reads it.
		handler.post(new LockScreenWeatherRunnable(this));
	}

	@Override
	protected void onDestroy() {
		weatherPanel.unregisterReceivers();
		super.onDestroy();
	}
}

/*
 * Shows the weather for one city: the city comes from the launching intent, two list adapters are
 * set up, and a fetch starts at once. refreshWeather sets the city and source on the dispatcher's
 * WeatherLoadTask parameters, arms a 15-second timeout and runs WeatherReloadRunnable on a new
 * thread. Replies arrive through the static handler, which each onCreate rebuilds. getForecastList
 * and getIndexList turn the parallel arrays into rows, and updateLists only notifies both
 * adapters.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.base.database.WeatherLoadTask;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Weather of a city (extra "cityname"): today, the forecast and the indexes. Refresh fetches again;
 * a city without weather offers to choose another one (request 100).
 */
public class LoadWeatherActivity extends Activity {

	/** Receives the weather fetch's replies (WeatherLoadTask). */
	public static Handler handler;

	/**
	 * Created while the activity is constructed on the main thread, so timeoutRunnable runs on the
	 * UI thread.
	 */
	Handler timeoutHandler = new Handler();
	Runnable timeoutRunnable = new WeatherTimeoutToast(this);
	/**
	 * dates, weathers, temperatures and winds are indexed by day together; titles, zs and
	 * descriptions are indexed by index entry together.
	 */
	String[] dates, weathers, winds, temperatures, titles, zs, tipt, descriptions;
	String city, currentTemperature;
	TextView cityText, temperatureText;
	private TextView todayText;
	private ImageView todayIcon;
	private WeatherForecastAdapter forecastAdapter;
	private WeatherIndexAdapter indexAdapter;
	AlertDialog.Builder dialogBuilder;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_weather);
		// Static and replaced on each creation, so a reply always goes to the activity created
		// last.
		handler = new WeatherHandler(this);
		city = getIntent().getStringExtra("cityname");
		cityText = (TextView) findViewById(R.id.weather_city);
		temperatureText = (TextView) findViewById(R.id.weather_temperature);
		todayText = (TextView) findViewById(R.id.weather_today);
		todayIcon = (ImageView) findViewById(R.id.weather_icon);
		forecastAdapter = new WeatherForecastAdapter(this, this);
		indexAdapter = new WeatherIndexAdapter(this, this);
		((ListView) findViewById(R.id.weather_forecast_list)).setAdapter(forecastAdapter);
		((ListView) findViewById(R.id.weather_index_list)).setAdapter(indexAdapter);
		findViewById(R.id.refresh).setOnClickListener(new WeatherRefreshClickListener(this));
		findViewById(R.id.weather_back).setOnClickListener(new WeatherBackClickListener(this));
		cityText.setText(city);
		refreshWeather();
	}

	/** Fetches the weather of city again; a toast tells when no reply comes within 15 s. */
	void refreshWeather() {
		com.norlavo.stub.task.TaskDispatcher.getInstance().getDispatcher().params(WeatherLoadTask.class).put("city", city).put("from", "LoadWeatherActivity");
		// Removing the pending timeout first makes repeated refreshes restart the 15 s window
		// instead of queueing one toast per tap.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		timeoutHandler.postDelayed(timeoutRunnable, 15000);
		new Thread(new WeatherReloadRunnable(this)).start();
	}

	void updateCurrentWeather() {
		// Before any reply weathers is null and the header keeps its layout text; temperatures and
		// winds need an entry at 0 whenever weathers has one.
		if (weathers != null && weathers.length > 0) {
			todayText.setText(weathers[0] + "  " + temperatures[0] + "  " + winds[0]);
			todayIcon.setImageResource(IndexActivity.getWeatherIconRes(weathers[0]));
		}
	}

	void updateLists() {
		forecastAdapter.notifyDataSetChanged();
		indexAdapter.notifyDataSetChanged();
	}

	/** The forecast days as rows of date, img (icon resource), weather, temperature and wind. */
	List getForecastList() {
		List list = new ArrayList();
		// A null dates gives an empty list; each i also indexes weathers, temperatures and winds,
		// so those must be at least as long, e.g. 3 dates give 3 rows.
		for (int i = 0; dates != null && i < dates.length; i++) {
			HashMap row = new HashMap();
			row.put("date", dates[i]);
			row.put("img", IndexActivity.getWeatherIconRes(weathers[i]));
			row.put("weather", weathers[i]);
			row.put("temperature", temperatures[i]);
			row.put("wind", winds[i]);
			list.add(row);
		}
		return list;
	}

	/** The indexes as rows of title (with its level) and des. */
	List getIndexList() {
		List list = new ArrayList();
		// A null titles gives an empty list; zs and descriptions must be at least as long as
		// titles.
		for (int i = 0; titles != null && i < titles.length; i++) {
			HashMap row = new HashMap();
			// Joined with a full-width colon, so title X with level Y shows as X：Y.
			row.put("title", titles[i] + "：" + zs[i]);
			row.put("des", descriptions[i]);
			list.add(row);
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The city chooser (opened by retry) answers result 1 with the chosen "city".
		if (requestCode == 100 && resultCode == 1 && data != null) {
			city = data.getSerializableExtra("city").toString();
			cityText.setText(city);
			refreshWeather();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops a pending timeout so no toast fires after the activity is gone.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		super.onDestroy();
	}
}

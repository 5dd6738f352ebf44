/*
 * Opens the weather screen with the city name captured when PersonViewFragment.setWeatherInfo
 * attached this listener.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.LoadWeatherActivity;

class WeatherClickListener implements View.OnClickListener {
	final PersonViewFragment owner;

	private final String cityName;

	WeatherClickListener(PersonViewFragment view, String name) {
		owner = view;
		cityName = name;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent();
		// putExtra returns the same Intent, so i and intent are one object: the host activity's
		// result code 1 carries the same cityname extra that starts the weather screen.
		Intent intent = i.putExtra("cityname", cityName);
		owner.getActivity().setResult(1, i);
		intent.setClass(owner.getActivity(), LoadWeatherActivity.class);
		owner.getActivity().startActivity(intent);
	}
}

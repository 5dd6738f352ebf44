/*
 * Dispatches UI commands for the index activity by message code. Code 1 stores weather data and
 * shows it on the home fragment; 2, 4 and 5 show the personal fragment; 6 rebuilds the home
 * fragment and starts a fresh location request; 8 replaces the personal fragment. Each branch
 * opens its own fragment transaction on the activity's fragment manager and commits it. The
 * location callback started by code 6 installs a new instance of this handler as
 * IndexActivity.cityHandler.
 */
package com.norlavo.work.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.norlavo.base.database.LocationHelper;
import com.norlavo.work.fragment.PersonViewFragment;
import com.norlavo.work.fragment.PersonalFragment;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class WeatherUpdateHandler extends Handler {
	final IndexActivity activity;

	WeatherUpdateHandler(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:

			Bundle bundle = msg.getData();

			// The values come from the keys current_temperature and current_weather; a missing key
			// gives null.
			activity.temperature = bundle
					.getString("current_temperature");
			activity.weatherText = bundle.getString("current_weather");
			if (activity.headerText != null) {
				activity.headerText.setText(activity.temperature);// 温度
			}

			// Month and day as two digits each, separated by a slash; the weekday name is prefixed
			// below.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
			String currentDate = dateFormat.format(new Date());

			activity.currentTime = new Time();
			activity.currentTime.setToNow();

			// weekDay is 0–6 and every value is matched, so weekDayName is always set here.
			switch (activity.currentTime.weekDay) {
			case Time.SUNDAY:
				activity.weekDayName = "周日";
				break;
			case Time.MONDAY:
				activity.weekDayName = "周一";
				break;
			case Time.TUESDAY:
				activity.weekDayName = "周二";
				break;
			case Time.WEDNESDAY:
				activity.weekDayName = "周三";
				break;
			case Time.THURSDAY:
				activity.weekDayName = "周四";
				break;
			case Time.FRIDAY:
				activity.weekDayName = "周五";
				break;
			case Time.SATURDAY:
				activity.weekDayName = "周六";
				break;
			}


			android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager
					.beginTransaction();

			// The home fragment is created and added on the first weather message; afterwards it
			// is only shown.
			if (activity.homeFragment == null) {
				activity.homeFragment = new PersonViewFragment();
				transaction.add(R.id.content, activity.homeFragment);
			} else {
				transaction.show(activity.homeFragment);
			}


			transaction.commit();
			// The first argument joins the weekday name and the date with a space. The icon comes
			// from mapping weatherText through IndexActivity.getWeatherIconRes.
			activity.homeFragment.setWeatherInfo(activity.weekDayName+" "+currentDate,IndexActivity.getWeatherIconRes(activity.weatherText),
					activity.temperature,activity.cityName);
			break;

		// Codes 2, 4 and 5 lead to the same call.
		case 2:
		case 4:
			showPersonalFragment();break;
		case 5:
			showPersonalFragment();break;	
			
		case 6:

			android.support.v4.app.FragmentTransaction transaction1 = activity.fragmentManager
					.beginTransaction();
			// Every fragment is hidden and the tab colours reset first, so only the home tab ends
			// up highlighted.
			activity.hideAllFragments(transaction1);

			activity.resetTabColors();

			activity.homepageIcon
					.setImageResource(R.drawable.main_index_search_pressed);
			activity.homepageLabel.setTextColor(activity.getResources()
					.getColor(R.color.orange));

			// 移除原首页fragment
			transaction1.remove(activity.homeFragment);

			// The old home instance is removed in this same transaction, then the field points at
			// a fresh fragment that is added in its place.
			activity.homeFragment = new PersonViewFragment();
			transaction1.add(R.id.content, activity.homeFragment);

			// 获取当前位置
			activity.locator = new LocationHelper(activity.getApplicationContext());
			activity.locator.requestLocation(new IndexLocationCallback(activity));

			transaction1.commit();

			if (activity.actionBar != null) {
				activity.actionBar.show();
			}
			break;
			
		case 8:
			replacePersonalFragment();break;
		default:
			break;
		}

		// The base handler runs after every code, including ones not matched above.
		super.handleMessage(msg);
	}

	
	/**
	 * replace主界面fragment
	 */
	private void replacePersonalFragment() {
		// Removes the current personal fragment and adds a new instance in one transaction, so the
		// tab gets a fresh fragment object.
		android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager
				.beginTransaction();
		
		//remove当前fragment
		transaction.remove(activity.myFragment);
		
		activity.myFragment = new PersonalFragment();
		
		transaction.add(R.id.content, activity.myFragment);
		transaction.commit();
	}
	
	/**
	 * show主界面fragment
	 */
	private void showPersonalFragment() {
		android.support.v4.app.FragmentTransaction transaction = activity.fragmentManager
				.beginTransaction();
		// The personal fragment is created and added on first use; afterwards it is only shown.
		if (activity.myFragment == null) {
			activity.myFragment = new PersonalFragment();
			transaction.add(R.id.content, activity.myFragment);
		} else {
			transaction.show(activity.myFragment);
		}
		transaction.commit();
		// After the branch above myFragment is always set, so refreshState runs on every call.
		if (activity.myFragment != null) {
			activity.myFragment.refreshState();
		}
	}
}

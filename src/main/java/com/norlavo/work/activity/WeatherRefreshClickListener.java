/*
 * Handles taps on the refresh button of the weather screen: it always shows a toast, then asks the
 * activity to refresh only when a network is available and otherwise shows a second toast instead.
 * Clicks from any other view id are ignored.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.Toast;

import com.norlavo.base.database.NetworkUtil;
import com.yp.hens.activity.R;

class WeatherRefreshClickListener implements android.view.View.OnClickListener {

	final LoadWeatherActivity activity;

	WeatherRefreshClickListener(LoadWeatherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.refresh:
			Toast.makeText(activity.getApplicationContext(),
					"\u70B9\u51FB\u4E86\u5237\u65B0",
					Toast.LENGTH_SHORT).show();
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E",
						Toast.LENGTH_SHORT).show();
			} else {
				activity.refreshWeather();
			}
			break;

		default:
			break;
		}
	}
}

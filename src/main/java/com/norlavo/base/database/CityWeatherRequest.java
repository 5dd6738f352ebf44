package com.norlavo.base.database;

import android.os.Bundle;
import android.os.Message;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.activity.IndexActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the weather of the "city" param from the server (run by the TaskDispatcher on a
 * worker thread) and replies what 1 with the forecast bundle, 2 for a city without weather, 0 when
 * the server can't be reached. This one replies to the main screen's cityHandler, only with what 1;
 * the weather screen's and the lock screen's tasks extend it.
 */
public class CityWeatherRequest implements com.norlavo.stub.task.TaskDispatcher.Task {

	@Override
	public void run(Map<String, Object> params, Object receiver) {
		Message msg = Message.obtain();
		try {
			URL url = new URL(ApiUrls.root() + "app/weather.action?city="
					+ URLEncoder.encode(String.valueOf(params.get("city")), "UTF-8") + "&from=" + params.get("from"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			if (json.optInt("error", -1) == 0) {
				msg.what = 1;
				msg.setData(toBundle(json.getJSONArray("results").getJSONObject(0)));
			} else {
				msg.what = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
		}
		reply(msg);
	}

	protected void reply(Message msg) {
		if (msg.what == 1 && IndexActivity.cityHandler != null) {
			IndexActivity.cityHandler.sendMessage(msg);
		}
	}

	private static Bundle toBundle(JSONObject result) throws Exception {
		Bundle bundle = new Bundle();
		JSONArray days = result.getJSONArray("weather_data");
		String[][] day = new String[4][days.length()];
		String[] dayKeys = { "date", "weather", "wind", "temperature" };
		JSONArray index = result.optJSONArray("index") == null ? new JSONArray() : result.getJSONArray("index");
		String[][] tip = new String[4][index.length()];
		String[] tipKeys = { "title", "zs", "tipt", "des" };
		for (int k = 0; k < 4; k++) {
			for (int i = 0; i < days.length(); i++) {
				day[k][i] = days.getJSONObject(i).optString(dayKeys[k]);
			}
			for (int i = 0; i < index.length(); i++) {
				tip[k][i] = index.getJSONObject(i).optString(tipKeys[k]);
			}
			bundle.putStringArray(dayKeys[k], day[k]);
			bundle.putStringArray(tipKeys[k], tip[k]);
		}
		bundle.putString("city", result.optString("currentCity"));
		// Today's date reads like "周三 12月16日 (实时：3℃)"; without it, today's range stands in.
		Matcher now = Pattern.compile("实时：([^)）]*)").matcher(day[0].length > 0 ? day[0][0] : "");
		bundle.putString("current_temperature", now.find() ? now.group(1) : day[3].length > 0 ? day[3][0] : "");
		bundle.putString("current_weather", day[1].length > 0 ? day[1][0] : "");
		return bundle;
	}
}

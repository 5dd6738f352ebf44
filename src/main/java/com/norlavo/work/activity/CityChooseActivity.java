/*
 * Lets the user pick a city from one list. The list holds a header entry, eleven fixed popular
 * cities, then every row of the bundled city table sorted by cityComparator. A letter index bar is
 * wired to CityLetterIndexListener. A letter overlay TextView is added as its own window through
 * the WindowManager, with a Handler and hideOverlayTask kept for hiding it. Rows, the located-city
 * row and the close button each have their own listener. onDestroy removes the overlay window if
 * it is still attached.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.base.view.CityLetterListView;
import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.City;
import com.yp.hens.activity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityChooseActivity extends Activity {

	ListView cityListView;
	private BaseAdapter listAdapter;
	private LinearLayout locationLayout;
	TextView overlayText;
	WindowManager windowManager;
	private WindowManager.LayoutParams overlayParams;
	private ArrayList cities;
	private CityLetterListView letterList;
	private ImageView closeButton;
	HashMap sectionMap;
	String[] letters;
	CityGpsHolder gpsHolder;
	Handler handler;
	CityHideRunnable hideOverlayTask;
	private ArrayList dbCities;
	TextView locationText;
	CityNameHelper cityHelper = new CityNameHelper();

	Comparator cityComparator = new CityInitialComparator(this);

	/**
	 * Maps a name to its index section. "-" gives "&", a blank name gives "#", a name starting
	 * with an ASCII letter gives that letter upper-cased, and anything else gives "#". For
	 * example, " beijing" trims to "b" and returns "B", while "上海" returns "#".
	 */
	String getSectionLetter(String name) {
		String section;
		if (name.equals("-"))
			section = "&";
		else if (name == null)
			section = "#";
		else if (name.trim().length() == 0)
			section = "#";
		else {
			char c = name.trim().substring(0, 1).charAt(0);
			// Only ASCII letters match this pattern, so accented Latin initials also fall under
			// "#".
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(new StringBuilder(String.valueOf(c))
					.toString()).matches())
				section = new StringBuilder(String.valueOf(c)).toString()
						.toUpperCase();
			else
				section = "#";
		}
		return section;
	}

	@SuppressWarnings("unchecked")
	private void bindAdapter(List cityList) {
		listAdapter = new CityListAdapter(this, this, cityList);
		cityListView.setAdapter(listAdapter);
	}

	/**
	 * Reads every row of the city table into City objects, passing columns 3, 1 and 2, in that
	 * order, as the constructor arguments. On IOException the trace is printed, and the rows read
	 * so far, possibly none, are still sorted and returned.
	 */
	private ArrayList loadCitiesFromDb() {
		AppDbHelper dbHelper = new AppDbHelper(this);
		ArrayList cityList = new ArrayList();
		try {
			dbHelper.prepareDatabase();
			SQLiteDatabase database = dbHelper
					.getWritableDatabase();
			Cursor cursor = database.rawQuery(
					"select * from city", null);
			while (cursor.moveToNext()) {
				City city = new City(cursor.getString(3),
						cursor.getString(1), cursor.getString(2));
				cityList.add(city);
			}
			cursor.close();
			database.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only the table's cities are sorted here; the popular entries added before them keep
		// their fixed order at the top.
		Collections.sort(cityList, cityComparator);
		return cityList;
	}

	private void createOverlay() {
		overlayText = (TextView) LayoutInflater.from(this)
				.inflate(R.layout.city_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let key and touch events pass through the
		// overlay to the list beneath it; the overlay starts INVISIBLE.
		overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayText, overlayParams);
	}

	@SuppressWarnings("unchecked")
	public void loadHotCities() {
		// The header entry's third field is "-", the one value getSectionLetter maps to "&".
		cities.add(new City("", "", "-"));
		cities.add(new City("101020100", "上海", ""));
		cities.add(new City("101010100", "北京", ""));
		cities.add(new City("101280101", "广州", ""));
		cities.add(new City("101280601", "深圳", ""));
		cities.add(new City("101200101", "武汉", ""));
		cities.add(new City("101030100", "天津", ""));
		cities.add(new City("101110101", "西安", ""));
		cities.add(new City("101190101", "南京", ""));
		cities.add(new City("101210101", "杭州", ""));
		cities.add(new City("101270101", "成都", ""));
		cities.add(new City("101040100", "重庆", ""));
		// dbCities keeps the sorted table list separately, while cities holds the header and
		// popular entries followed by the same rows.
		dbCities = loadCitiesFromDb();
		cities.addAll(dbCities);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citychoose);
		cityListView = ((ListView) findViewById(R.id.list_view));
		cities = new ArrayList();
		letterList = ((CityLetterListView) findViewById(R.id.citylistview));
		closeButton = ((ImageView) findViewById(R.id.city_close));
		letterList
				.setOnTouchingLetterChangedListener(new CityLetterIndexListener(this));
		closeButton.setOnClickListener(new CityChooseCloseListener(this));
		sectionMap = new HashMap();
		handler = new Handler();
		hideOverlayTask = new CityHideRunnable(this);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		cityListView.setAdapter(listAdapter);
		// overlayText and windowManager stay null until this runs, so it has to come before
		// anything that shows the overlay.
		createOverlay();
		loadHotCities();
		// The adapter receives the cities list itself, with the header and popular entries first.
		bindAdapter(cities);
		locationText = ((TextView) findViewById(R.id.tv_location));
		// The GPS row shows, and returns, the city where the device was located.
		if (AppApplication.getInstance().getCity() != null) {
			locationText.setText(AppApplication.getInstance().getCity());
		}
		locationLayout = ((LinearLayout) findViewById(R.id.ll_location));
		locationLayout.setOnClickListener(new CityConfirmListener(this));
	}

	@Override
	protected void onDestroy() {
		// Left by back or a rotation, the letter overlay is still in the window manager.
		if (overlayText.getParent() != null) {
			windowManager.removeView(overlayText);
		}
		super.onDestroy();
	}
}

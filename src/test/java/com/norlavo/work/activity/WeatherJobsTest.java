/*
 * Drives the weather screens under Robolectric: the main screen locating its city from a GPS fix,
 * the weather screen recovering from a city it has no weather for by going through the city
 * chooser, and the chooser returning a city from its location row, its list or its resident-city
 * row. GuangzhouGeocoder replaces the platform geocoder so that any fix resolves to one locality.
 * saying picks the screen's own alert out of every dialog shown so far. Each test polls with
 * waitFor before asserting, because the views fill in after setup returns.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.Equipment;
import com.yp.hens.activity.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

	/** The platform's geocoder, answering one address in 广州 for any place. */
	@Implements(Geocoder.class)
	public static class GuangzhouGeocoder {
		/**
		 * Ignores the coordinates and max and always returns a one-element list whose locality is
		 * 广州市. The test then expects 广州, without the trailing 市, in the search field.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("广州市");
			return Collections.singletonList(address);
		}
	}

	/** The shown dialog with the message, the screen's own: a main screen's update dialog may show after it. */
	static AlertDialog saying(String text) {
		// Scans the shown dialogs in order and returns the first AlertDialog whose message
		// contains text. String.valueOf turns a null message into the text "null" instead of
		// failing. It returns null when nothing matches, so callers can poll it until it becomes
		// non-null.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) return (AlertDialog) d;
		return null;
	}

	@Before
	public void server() {
		// Before each test, starts AppServer with 0 and stores the value start returns in the
		// hens.server system property, so every test begins against a newly started server.
		System.setProperty("hens.server", AppServer.start(0));
	}

	/** J50: the located city becomes the home city and its weather shows; confirming saves it as resident. */
	@Test
	@Config(shadows = GuangzhouGeocoder.class)
	public void locatedCityShowsItsWeather() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled before the activity is built, so the provider is already on
		// when the screen starts.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The fix carries the current time. Its coordinates are only passed along, since
		// GuangzhouGeocoder ignores them.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.13);
		fix.setLongitude(113.26);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// Waits for both the header temperature and the prompt containing 定位到了, because either one
		// may arrive first.
		waitFor(() -> activity.headerText.getText().length() > 0 && saying("定位到了") != null);
		assertEquals("广州", ((TextView) activity.findViewById(R.id.Search_city_txt)).getText().toString());
		assertTrue(activity.headerText.getText().toString().endsWith("℃"));
		// The prompt is confirmed and the main looper idled before reading back, so the save has
		// run before CityNameHelper loads the resident city.
		saying("定位到了").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("广州", new CityNameHelper().loadEquipment(activity).getCity());
	}

	/** J51: a city without weather offers retry through the chooser; the chosen city's forecast and indexes list. */
	@Test
	public void weatherScreenRetriesThroughChooser() throws Exception {
		// 火星 is a city with no weather, so the screen must show a dialog that names it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadWeatherActivity.class).putExtra("cityname", "火星");
		LoadWeatherActivity activity = Robolectric.buildActivity(LoadWeatherActivity.class, intent).setup().get();
		waitFor(() -> saying("火星") != null);
		saying("火星").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must have started CityChooseActivity for a result. receiveResult
		// then hands back 北京 under the extra city with request code 1, as the chooser would.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CityChooseActivity.class.getName(), chooser.getComponent().getClassName());
		shadowOf(activity).receiveResult(chooser, 1, new Intent().putExtra("city", "北京"));
		final ListView forecast = (ListView) activity.findViewById(R.id.weather_forecast_list);
		// Four forecast rows show the reload for 北京 is done. Only then are the city title and the
		// index list checked.
		waitFor(() -> forecast.getAdapter().getCount() == 4);
		assertEquals("北京", activity.cityText.getText().toString());
		assertTrue(((ListView) activity.findViewById(R.id.weather_index_list)).getAdapter().getCount() > 0);
	}

	/** J52: the chooser returns the located city from its GPS row; the letter bar jumps to a letter; a tapped city returns, and so does the resident city from its row. */
	@Test
	public void cityChooserReturnsCity() throws Exception {
		// Gives the application the city 广州, which the location row ll_location must return when
		// tapped.
		AppApplication.getInstance().setCity("广州");
		CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
		activity.findViewById(R.id.ll_location).performClick();
		assertEquals("广州", shadowOf(activity).getResultIntent().getStringExtra("city"));

		CityChooseActivity second = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
		ListView list = (ListView) second.findViewById(R.id.list_view);
		// The city list is filled during setup and must hold more than 13 rows.
		assertTrue(list.getCount() > 13);
		View letters = second.findViewById(R.id.citylistview);
		// Split the bar into 28 equal slots: y = height × 2.5 / 28 lies in the middle of slot
		// index 2. The bar must map that slot to A and show A in overlayText.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 2.5f / 28, 0));
		assertEquals("A", second.overlayText.getText().toString());
		// The row at position 2 must be 北京, and clicking it puts 北京 in the result intent's city
		// extra.
		list.performItemClick(null, 2, 2);
		assertEquals("北京", shadowOf(second).getResultIntent().getStringExtra("city"));

		// 深圳 is saved as the resident city before the third chooser is built. Its first row fills
		// in later, so the test waits for the lng_city text before tapping.
		new CityNameHelper().saveEquipment(RuntimeEnvironment.getApplication(), new Equipment("dev", "深圳", null, null));
		CityChooseActivity third = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
		ListView rows = (ListView) third.findViewById(R.id.list_view);
		InfoJobsTest.waitFor(() -> "深圳".equals(((TextView) rows.getChildAt(0).findViewById(R.id.lng_city)).getText().toString()));
		// A real touch tap, not performClick. After it the activity must finish with 深圳 as its
		// result.
		AccountJobsTest.tap(rows.getChildAt(0));
		InfoJobsTest.waitFor(() -> third.isFinishing());
		assertEquals("深圳", shadowOf(third).getResultIntent().getStringExtra("city"));
	}
}

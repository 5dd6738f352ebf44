/*
 * Covers app start-up under Robolectric: the first-run form on the welcome pager, the splash on
 * later starts, the main screen's tabs, and the age-group and week-row arithmetic behind the forms
 * and calendars. Form fields are filled through their dialogs. Each helper counts this activity's
 * shown dialogs, taps a field, takes the one new dialog and confirms a value in it. Saved persons
 * and reminders are then read back through PersonHelper and AlarmStore. A stub server is started
 * before each test.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialogs shown on the screen (an earlier main screen's update dialog may show meanwhile). */
	static List<AlertDialog> shownOn(Activity activity) {
		// Dialogs from every screen are recorded together. Only AlertDialogs whose context wraps
		// this very activity are kept, in the order they were shown.
		List<AlertDialog> own = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && ((ContextWrapper) d.getContext()).getBaseContext() == activity) own.add((AlertDialog) d);
		return own;
	}

	/** Taps a date field; one wheel opens, the date picked on it is confirmed. */
	private static void pickDate(WelcomeActivity activity, int field, int year, int month, int day) {
		int shown = shownOn(activity).size();
		tap(activity.findViewById(field));
		// Exactly one new dialog must open. Because the list keeps showing order, the new one is
		// at the index equal to the count taken before the tap.
		assertEquals(shown + 1, shownOn(activity).size());
		AlertDialog wheel = shownOn(activity).get(shown);
		((NumberPicker) wheel.findViewById(R.id.year)).setValue(year);
		((NumberPicker) wheel.findViewById(R.id.month)).setValue(month);
		((NumberPicker) wheel.findViewById(R.id.day)).setValue(day);
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Taps an age-group field; one list opens, the named group is chosen. */
	private static void pickAgeGroup(WelcomeActivity activity, int field, String group) {
		int shown = shownOn(activity).size();
		tap(activity.findViewById(field));
		assertEquals(shown + 1, shownOn(activity).size());
		AlertDialog list = shownOn(activity).get(shown);
		int i = 0;
		while (!group.equals(list.getListView().getAdapter().getItem(i))) i++;
		shadowOf(list).clickOnItem(i);
		idle();
	}

	/** J1: first run, the person form filled by taps saves self (产后) and a relative (孕期) with one birthday reminder each, also after a refused try. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void firstRunSavesPersonsAndOpensMainScreen() throws Exception {
		// In touch mode, a tap on a field behaves as on a touch screen rather than as with key
		// focus.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		idle();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		pickDate(activity, R.id.myselfbirth, 1990, 3, 4);
		// A birth date in 1990 fills in the age group by itself before any group is chosen.
		assertEquals("青年期", ((EditText) activity.findViewById(R.id.myselfagegroup)).getText().toString());
		pickAgeGroup(activity, R.id.myselfagegroup, "产后");
		pickDate(activity, R.id.mensesdate, year, 1, 2);
		pickDate(activity, R.id.childbirth, 1995, 5, 6);
		pickAgeGroup(activity, R.id.childagegroup, "孕期");
		// The relative is in the 孕期 group but has no pregnancy date yet. The first save is refused
		// with a toast, and no reminder is stored.
		tap(activity.findViewById(R.id.welcome));
		assertEquals("请选择怀孕日期或者分娩日期", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new AlarmStore().loadAlarms(activity).size());
		pickDate(activity, R.id.childmensesdate, year, 2, 3);
		tap(activity.findViewById(R.id.welcome));

		List persons = new PersonHelper().queryAll(activity);
		assertEquals(2, persons.size());
		assertEquals("1990-03-04", ((PersonInfo) persons.get(0)).getBirth());
		// Chosen groups are stored as codes: 产后 as "2" and 孕期 as "1".
		assertEquals("2", ((PersonInfo) persons.get(0)).getAgeGroup());
		assertEquals("1995-05-06", ((PersonInfo) persons.get(1)).getBirth());
		assertEquals("1", ((PersonInfo) persons.get(1)).getAgeGroup());
		assertEquals(2, new AlarmStore().loadAlarms(activity).size());
		// The first run clears the "FIRST" flag, which is what makes later starts take the splash
		// path.
		assertFalse(activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("FIRST", true));
		assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** The age group follows the birth date to the day; a chosen group stays; calendar rows start on Sunday. */
	@Test
	public void ageGroupsAndWeekRows() throws Exception {
		AgeCalculator ages = new AgeCalculator();
		Calendar birth = Calendar.getInstance();
		// Born exactly 18 years ago today falls in 青年期. One day later the person is not yet 18 and
		// falls in 青春期.
		birth.add(Calendar.YEAR, -18);
		assertEquals("青年期", ApiUrls.AGE_GROUPS[ages.getAgeGroupIndex(birth.getTime())][1]);
		birth.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals("青春期", ApiUrls.AGE_GROUPS[ages.getAgeGroupIndex(birth.getTime())][1]);
		assertEquals("8", ages.toAgeGroup(7, 50));
		assertEquals("1", ages.toAgeGroup(1, 50));
		// Rows start on Sunday. 1 August 2026 is a Saturday and so the only date in row 1, the
		// Sunday after it opens row 2, and 31 August falls in row 6.
		assertEquals(1, ages.getWeekRow("2026-08-01"));
		assertEquals(2, ages.getWeekRow("2026-08-02"));
		assertEquals(6, ages.getWeekRow("2026-08-31"));
	}

	/** J2: a returning start shows the splash, then opens the main screen after the timer. */
	@Test
	public void returningStartGoesThroughSplash() throws Exception {
		// With "FIRST" already false, the start skips the pager, so the viewpager id is not found.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(null, activity.findViewById(R.id.viewpager));
		Intent next = null;
		// The splash timer runs in real time, so the loop sleeps and idles up to 50 times, about 5
		// seconds, until the next activity is started.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
	}

	/** J3: the main screen's tabs show their fragment and hide the others; turned while the channel manager is open, it takes the manager's result. */
	@Test
	public void tabsSwitchFragments() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idle();
		FrameLayout content = (FrameLayout) activity.findViewById(R.id.content);
		// Only the first tab's fragment is in the content frame at start. Each other tab adds its
		// fragment once, giving 4 in all.
		assertEquals(1, content.getChildCount());
		activity.findViewById(R.id.forum).performClick();
		activity.findViewById(R.id.personal).performClick();
		activity.findViewById(R.id.coldplay).performClick();
		idle();
		assertEquals(4, content.getChildCount());
		// Switching tabs hides the earlier fragments instead of removing them.
		assertTrue(activity.homeFragment.isHidden());
		assertTrue(activity.myFragment.isHidden());
		activity.findViewById(R.id.homepage).performClick();
		idle();
		assertFalse(activity.homeFragment.isHidden());
		assertEquals(activity.getResources().getColor(R.color.orange), activity.homepageLabel.getCurrentTextColor());
		// turned while the channel manager is open: the main screen is made anew, then the manager closes
		IndexActivity turned = Robolectric.buildActivity(IndexActivity.class).setup().recreate().get();
		// A result with request 1 and code 10 is delivered to the recreated screen; it must not
		// finish because of it.
		shadowOf(turned).callOnActivityResult(1, 10, new Intent());
		idle();
		assertFalse(turned.isFinishing());
	}
}

package com.norlavo.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** J1: first run, the person form saves self (产后, the last age group) and child with birthday reminders. */
	@Test
	public void firstRunSavesPersonsAndOpensMainScreen() throws Exception {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
		idle();
		((EditText) activity.findViewById(R.id.myselfagegroup)).setText("产后");
		((EditText) activity.findViewById(R.id.mensesdate)).setText("2025-01-02");
		((EditText) activity.findViewById(R.id.childbirth)).setText("2020-05-06");
		((EditText) activity.findViewById(R.id.childagegroup)).setText("学龄前期");
		activity.findViewById(R.id.welcome).performClick();
		idle();

		List persons = new PersonHelper().queryPersons(activity);
		assertEquals(2, persons.size());
		assertEquals("2", ((PersonInfo) persons.get(0)).getPhone());
		assertEquals("2020-05-06", ((PersonInfo) persons.get(1)).getBirth());
		assertEquals(2, new AlarmStore().getAll(activity).size());
		assertFalse(activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("FIRST", true));
		assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** The age group follows the birth date to the day; a chosen group stays; calendar rows start on Sunday. */
	@Test
	public void ageGroupsAndWeekRows() throws Exception {
		AgeCalculator ages = new AgeCalculator();
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.YEAR, -18);
		assertEquals("青年期", ApiUrls.AGE_GROUPS[ages.getAgeGroupIndex(birth.getTime())][1]);
		birth.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals("青春期", ApiUrls.AGE_GROUPS[ages.getAgeGroupIndex(birth.getTime())][1]);
		assertEquals("8", ages.toAgeGroup(7, 50));
		assertEquals("1", ages.toAgeGroup(1, 50));
		assertEquals(1, ages.getWeekRow("2026-08-01"));
		assertEquals(2, ages.getWeekRow("2026-08-02"));
		assertEquals(6, ages.getWeekRow("2026-08-31"));
	}

	/** J2: a returning start shows the splash, then opens the main screen after the timer. */
	@Test
	public void returningStartGoesThroughSplash() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(null, activity.findViewById(R.id.viewpager));
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
	}

	/** J3: the main screen's tabs show their fragment and hide the others. */
	@Test
	public void tabsSwitchFragments() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		idle();
		FrameLayout content = (FrameLayout) activity.findViewById(R.id.content);
		assertEquals(1, content.getChildCount());
		activity.findViewById(R.id.forum).performClick();
		activity.findViewById(R.id.personal).performClick();
		activity.findViewById(R.id.coldplay).performClick();
		idle();
		assertEquals(4, content.getChildCount());
		assertTrue(activity.homeFragment.isHidden());
		assertTrue(activity.myFragment.isHidden());
		activity.findViewById(R.id.homepage).performClick();
		idle();
		assertFalse(activity.homeFragment.isHidden());
		assertEquals(activity.getResources().getColor(R.color.orange), activity.homepageLabel.getCurrentTextColor());
	}
}

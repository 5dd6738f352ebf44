/*
 * Drives the lock screen end to end under Robolectric. A person and an alarm dated now are stored,
 * ScreenLockService is created so screen-on broadcasts start LockScreenActivity, and that activity
 * is built from the started intent and checked for date, clock, today's alarm, tip and weather. A
 * second screen-on stacks a second lock screen: closing the first must leave the second running,
 * and destroying both must leave no ACTION_TIME_TICK receiver. Last, the lockscreen_switch
 * preference is turned off, and a further screen-on must start nothing.
 */
package com.norlavo.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.CityWeatherRequest;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.service.ScreenLockService;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenJobsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		// Port 0 lets the server pick a free port. Its address goes into the hens.server property
		// before any service or activity is built.
		System.setProperty("hens.server", AppServer.start(0));
	}

	private static void idle() {
		// Runs everything queued on the paused main looper, so delivered broadcasts and posted
		// activity starts take effect before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** J40: with the switch on, screen-on shows the lock screen with date, time, today's reminder and a tip; off, it does not. */
	@Test
	public void screenOnShowsTheLockScreenWhenSwitchedOn() throws Exception {
		PersonInfo self = new PersonInfo();
		self.setName("我");
		self.setAgeGroup("0");
		new PersonHelper().addPerson(app, self);
		Alarm alarm = new Alarm();
		alarm.setTitle("复诊");
		// Dated now, so the alarm counts as today's and should be the first row of the today list.
		alarm.setDate(new Date());
		alarm.setEnabled(true);
		new AlarmStore().addAlarm(app, alarm, new ArrayList());

		// Gives the CityWeatherRequest parameters a city before the lock screen exists; the
		// weather assertion further down depends on that request.
		com.norlavo.stub.task.TaskDispatcher.getInstance().getDispatcher().params(CityWeatherRequest.class).put("city", "北京");
		// The service is created before the broadcast is sent, because the test expects screen-on
		// to reach it and start the lock screen.
		Robolectric.buildService(ScreenLockService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());

		ActivityController<LockScreenActivity> first = Robolectric.buildActivity(LockScreenActivity.class, shown).setup();
		LockScreenActivity lock = first.get();
		assertTrue(((TextView) lock.findViewById(R.id.date)).getText().length() > 0);
		assertTrue(((TextView) lock.findViewById(R.id.time)).getText().toString().contains(":"));
		ListView today = (ListView) lock.findViewById(R.id.list_todayalarm);
		assertEquals("复诊", ((Alarm) today.getAdapter().getItem(0)).getTitle());
		TextView tip = (TextView) lock.findViewById(R.id.Subscribetitle);
		// The tip arrives asynchronously. The loop polls up to 100 times at 100 ms, about 10 s,
		// idling the looper each round so posted results land.
		for (int i = 0; i < 100 && !"备孕补叶酸".contentEquals(tip.getText()); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals("备孕补叶酸", tip.getText().toString());
		TextView temperature = (TextView) lock.findViewById(R.id.tv_current_temperature);
		// Same bounded wait for the temperature. On timeout the loop just ends, and the format
		// check below fails instead.
		for (int i = 0; i < 100 && temperature.getText().length() == 0; i++) {
			Thread.sleep(100);
			idle();
		}
		// Expects a full-width bracketed temperature ending in ℃, then a space and some text, e.g.
		// "（20℃） 晴".
		assertTrue(((TextView) lock.findViewById(R.id.tv_weather)).getText().toString().matches("（.+℃） .+"));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON)); // the screen comes on again over it
		idle();
		ActivityController<LockScreenActivity> second = Robolectric.buildActivity(LockScreenActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		LockScreenActivity again = second.get();
		// Closing the first screen finishes only that instance; the one started by the second
		// screen-on stays open.
		lock.findViewById(R.id.bt_close).performClick();
		assertTrue(lock.isFinishing());
		assertFalse(again.isFinishing());
		first.destroy(); // each lock screen lets go of its own clock receiver
		second.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());

		// commit() writes synchronously, so the switch is already off when the next broadcast
		// arrives.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.lockscreen_switch), false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		// Null means no start was queued; the two earlier starts were already taken off the queue.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}

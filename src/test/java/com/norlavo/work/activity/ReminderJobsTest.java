/*
 * Drives the reminder screens end to end under Robolectric, with a stub server started before each
 * test. Reminders are either seeded through AlarmStore or made in the editor, and results are
 * checked in the store, in the views and in the shadow AlarmManager. Screens that hand each other
 * results are chained: the intent one activity started is read from its shadow and opened as the
 * next activity, and that activity's result intent is fed back with receiveResult. The main looper
 * is idled after each step, so posted work has run before anything is asserted.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.PersonsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.base.adapter.CalendarAdapter;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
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
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		// The string AppServer.start returns is published as the "hens.server" system property
		// before any screen opens, so every test sees a freshly started stub.
		System.setProperty("hens.server", AppServer.start(0));
	}

	private static void idle() {
		// The paused main looper runs nothing on its own; this runs every queued main-thread task
		// now, so clicks, result deliveries and posted updates have taken effect before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent as a device hands it on: through a Parcel, so its extras are copies. */
	private static Intent parcelled(Intent intent) {
		// The intent is written into the parcel and then rewound to position 0 before it is read
		// back; without the rewind, createFromParcel would start reading at the end of the data.
		// The parcel is recycled only after the copy exists.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible. The intent passes
		// through parcelled first, so the screen never holds the test's own extra objects.
		T activity = Robolectric.buildActivity(cls, parcelled(intent)).setup().get();
		idle();
		float dp = activity.getResources().getDisplayMetrics().density;
		View decor = activity.getWindow().getDecorView();
		// The decor is measured exactly at 360 × 640 dp, turned into pixels by the display density
		// (at density 2 that is 720 × 1280 px). Widths and isShown checks then see laid-out views
		// rather than zero sizes.
		decor.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
		return activity;
	}

	/** The colour the button's background shows in its present state. */
	private static int shown(View button) {
		// getCurrent() picks the drawable that matches the view's present state, for example a
		// selected or pressed state. The cast expects a plain colour background and throws
		// ClassCastException if the background is anything else.
		return ((ColorDrawable) button.getBackground().getCurrent()).getColor();
	}

	private static Intent next(Activity activity, Class<?> expected) {
		// getNextStartedActivity removes the oldest recorded start from the shadow's queue, so
		// each call checks a different start. If nothing was started it returns null, and
		// getComponent then throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A finger's quick swipe from right to left across the view. */
	private static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		// All three events share down time t. The finger goes down 10 px inside the right edge,
		// reaches the middle 20 ms later and lifts 10 px from the left edge at 40 ms. Covering
		// most of the width that fast makes the gesture count as a fling, not a tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() - 10, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y, 0));
		idle();
	}

	/** Whether the calendar cell shows the reminder mark. */
	private static boolean marked(GridView grid, int cell) {
		// The adapter builds a fresh cell view for the position, so the check does not depend on
		// which cells the grid has laid out. Child 1 of the cell's LinearLayout is the view whose
		// visibility carries the mark.
		LinearLayout view = (LinearLayout) grid.getAdapter().getView(cell, null, grid);
		return view.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	private Alarm saved(String title) throws Exception {
		Alarm alarm = new Alarm();
		alarm.setTitle(title);
		// Dated today at 23:59, the latest minute of the day, so the reminder belongs to today's
		// cell and not tomorrow's.
		alarm.setDate(Calendar.getInstance().getTime());
		alarm.setEnabled(true);
		AlarmTimeItem time = new AlarmTimeItem();
		time.setTime("23:59");
		List<AlarmTimeItem> times = new ArrayList<AlarmTimeItem>();
		times.add(time);
		new AlarmStore().addAlarm(app, alarm, times);
		return alarm;
	}

	/** J34: the calendar lists the reminders; a tapped day, or a date from the picker, goes to a new reminder. */
	@Test
	public void calendarListsRemindersAndAddsOnTheChosenDay() throws Exception {
		// One reminder is stored before the screen opens, so the list must show exactly that one
		// when it loads.
		saved("吃药");
		ClockActivity activity = open(ClockActivity.class, new Intent(app, ClockActivity.class));
		ListView list = (ListView) activity.findViewById(R.id.list_alarm);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("吃药", ((Alarm) list.getAdapter().getItem(0)).getTitle());

		GridView grid = (GridView) activity.findViewById(R.id.calendargridview);
		CalendarAdapter calendar = (CalendarAdapter) grid.getAdapter();
		// The grid always has 42 cells, six rows of seven. getStartPosition() - 7 is the cell of
		// the month's first day; with the first on a Friday, that cell is 5 and day 15 sits in
		// cell 5 + 14 = 19.
		assertEquals(42, calendar.getCount());
		int todayCell = calendar.getStartPosition() - 7 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		assertTrue(marked(grid, todayCell));
		// Only today's cell carries the mark; the next day's cell, which has no reminder, must
		// not.
		assertTrue(!marked(grid, todayCell + 1));
		int cell = calendar.getStartPosition() - 7 + 14;
		// Clicking the cell at offset 14 from the first day selects the 15th of the shown month,
		// which the add button then carries into the new reminder.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		assertTrue(calendar.getSelectedDate().endsWith("-15"));
		activity.findViewById(R.id.home_bottom_add_layout).performClick();
		Alarm alarm = (Alarm) next(activity, AlarmSetActivity.class).getSerializableExtra("alarm");
		Calendar day = Calendar.getInstance();
		day.setTime(alarm.getTime());
		assertEquals(15, day.get(Calendar.DAY_OF_MONTH));

		// Two months paged on, the picker's 0-based month 1 is February: title, grid and new reminder follow it.
		swipeLeft(grid);
		swipeLeft(grid);
		// Picking a date must reset the paging done by the two swipes. That is why a single swipe
		// afterwards shows March 2030 and not a month further on.
		activity.onDateSet(null, 2030, 1, 20);
		TextView title = (TextView) activity.findViewById(R.id.syscalendar);
		assertEquals("2030年2月", title.getText().toString());
		activity.findViewById(R.id.home_bottom_add_layout).performClick();
		day.setTime(((Alarm) next(activity, AlarmSetActivity.class).getSerializableExtra("alarm")).getTime());
		assertEquals(Calendar.FEBRUARY, day.get(Calendar.MONTH));
		assertEquals(20, day.get(Calendar.DAY_OF_MONTH));
		// The adapter is looked up again from the view rather than reused from earlier, so the
		// check reads whatever adapter the grid holds after the date pick.
		int first = ((CalendarAdapter) ((GridView) activity.findViewById(R.id.calendargridview)).getAdapter()).getStartPosition() - 7;
		assertEquals(5, first); // 1 February 2030 is a Friday
		swipeLeft((GridView) activity.findViewById(R.id.calendargridview));
		assertEquals("2030年3月", title.getText().toString().trim()); // one month on from the picked one
		// The today button must jump back to the current month from any paged month, here March
		// 2030.
		tap(activity.findViewById(R.id.toptoday));
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title.getText().toString().trim());
	}

	/** J35: a reminder with two times on Mondays and Wednesdays, countdown off, is made, switched off, edited and deleted. */
	@Test
	public void editorMakesEditsAndDeletesAReminder() throws Exception {
		Alarm fresh = new Alarm();
		fresh.setDate(Calendar.getInstance().getTime());
		// A reminder with only a date, no title and no times, stands for a new one being made.
		AlarmSetActivity editor = open(AlarmSetActivity.class, new Intent(app, AlarmSetActivity.class).putExtra("alarm", fresh));
		tap(editor.findViewById(R.id.wall_text)); // a switch on a new reminder stores nothing until it is saved with its name
		assertEquals(0, new AlarmStore().loadAlarms(app).size());

		editor.findViewById(R.id.rl_alarm_time).performClick();
		ClockTimeActity timeScreen = open(ClockTimeActity.class, next(editor, ClockTimeActity.class));
		// The time picker's reply is delivered by calling onTimeSet directly with 08:05, so no
		// picker dialog is used.
		timeScreen.onTimeSet(null, 8, 5); // the picker's reply for the first time
		timeScreen.findViewById(R.id.clock_add_time).performClick();
		timeScreen.findViewById(R.id.time_save).performClick();
		Intent times = shadowOf(timeScreen).getResultIntent();
		// The request intent only has to name the time screen. The result code is whatever the
		// time screen set, and its data is parcelled so the editor gets copies, as on a device.
		shadowOf(editor).receiveResult(new Intent(app, ClockTimeActity.class), shadowOf(timeScreen).getResultCode(), parcelled(times));
		// The expected text shows the time added by clock_add_time one hour after the picked
		// 08:05, written without a leading zero.
		assertEquals("08:05 9:05", ((TextView) editor.findViewById(R.id.tv_alarm_time)).getText().toString());

		editor.findViewById(R.id.rl_alarm_week).performClick();
		ClockSetWeekActivity week = open(ClockSetWeekActivity.class, next(editor, ClockSetWeekActivity.class));
		View mon = week.findViewById(R.id.mon_btn);
		tap(mon);
		tap(week.findViewById(R.id.wed_btn));
		assertTrue(mon.isShown() && mon.getWidth() > 0);
		assertEquals(shown(mon), shown(week.findViewById(R.id.wed_btn)));
		assertNotEquals(shown(mon), shown(week.findViewById(R.id.tue_btn))); // chosen days show it
		week.findViewById(R.id.template_btn_save).performClick();
		// The result is delivered with code 2, not with the code the week screen itself set.
		shadowOf(editor).receiveResult(new Intent(app, ClockSetWeekActivity.class), 2, parcelled(shadowOf(week).getResultIntent()));
		// Monday and Wednesday are listed as 1 and 3 in the week text.
		assertEquals("1,3", ((TextView) editor.findViewById(R.id.tv_alarm_week)).getText().toString());

		((EditText) editor.findViewById(R.id.et_alarm_name)).setText("量血压");
		editor.findViewById(R.id.alarm_save).performClick();
		assertEquals(4, shadowOf(editor).getResultCode());
		// After a successful save the editor's result code is 4, and exactly one reminder is
		// stored together with its two times.
		List alarms = new AlarmStore().loadAlarms(app);
		assertEquals(1, alarms.size());
		Alarm alarm = (Alarm) alarms.get(0);
		assertEquals("2", alarm.getCycleType());
		assertEquals("0", alarm.getSkipState());
		assertEquals(2, new AlarmStore().getAlarmTimes(app, alarm.getAlarmId()).size());
		Calendar ring = Calendar.getInstance();
		// peekNextScheduledAlarm leaves the alarm in the shadow's list, so later checks still see
		// it. Its trigger time must fall on one of the chosen weekdays.
		ring.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime);
		int weekday = ring.get(Calendar.DAY_OF_WEEK);
		assertTrue(weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY);
		ClockActivity clock = open(ClockActivity.class, new Intent(app, ClockActivity.class));
		GridView grid = (GridView) clock.findViewById(R.id.calendargridview);
		int todayCell = ((CalendarAdapter) grid.getAdapter()).getStartPosition() - 7 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		// From today's cell to the last of the 42 cells, only Monday and Wednesday columns may
		// carry the mark. Earlier cells are skipped.
		for (int cell = todayCell; cell < 42; cell++) {
			assertEquals(cell % 7 == 1 || cell % 7 == 3, marked(grid, cell)); // columns: Sunday first
		}

		AlarmSetActivity off = open(AlarmSetActivity.class, new Intent(app, AlarmSetActivity.class).putExtra("alarm", alarm));
		// The switch is turned off and then the back button is tapped. The stored reminder must
		// end up disabled, and its alarm must be taken off the AlarmManager.
		tap(off.findViewById(R.id.close_text));
		tap(off.findViewById(R.id.alarm_back));
		assertFalse(((Alarm) new AlarmStore().loadAlarms(app).get(0)).isEnabled());
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm()); // it rings no more

		AlarmSetActivity edit = open(AlarmSetActivity.class, new Intent(app, AlarmSetActivity.class).putExtra("alarm", alarm));
		// Reopened for editing, the reminder shows the same two times it was saved with.
		assertEquals("08:05 9:05", ((TextView) edit.findViewById(R.id.tv_alarm_time)).getText().toString());
		((EditText) edit.findViewById(R.id.et_alarm_name)).setText("量血压早晚");
		edit.findViewById(R.id.alarm_save).performClick();
		// Saving again under a new name updates the one stored reminder instead of adding a
		// second.
		alarms = new AlarmStore().loadAlarms(app);
		assertEquals(1, alarms.size());
		assertEquals("量血压早晚", ((Alarm) alarms.get(0)).getTitle());

		AlarmSetActivity delete = open(AlarmSetActivity.class, new Intent(app, AlarmSetActivity.class).putExtra("alarm", (Alarm) alarms.get(0)));
		delete.findViewById(R.id.delete_text).performClick();
		assertEquals(0, new AlarmStore().loadAlarms(app).size());
		// getNextScheduledAlarm also removes what it returns; null here means that after the
		// delete no alarm is left scheduled.
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	/** J36: the scheduled alarm opens the alert with the reminder; snooze brings it back. */
	@Test
	public void alertShowsTheReminderAndSnoozes() throws Exception {
		saved("喝水");
		// The scheduled alarm's PendingIntent keeps the intent it wraps. Opening that intent plays
		// the part of the alarm going off.
		ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Intent fired = shadowOf(scheduled.operation).getSavedIntent();
		AlarmAlertActivity alert = open(AlarmAlertActivity.class, fired);
		assertEquals("喝水", ((TextView) alert.findViewById(R.id.alert_title)).getText().toString());

		alert.findViewById(R.id.alert_snooze).performClick();
		assertTrue(alert.isFinishing());
		// The snooze timer's task is run at once instead of after its delay. The screen it starts
		// is then read from the application's shadow, since the alert itself has finished.
		new SnoozeTimerTask(new SnoozeClickListener(alert)).run();
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmAlertActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("喝水", ((Alarm) again.getSerializableExtra("alarm")).getTitle());
	}

	/** J37: the editor opens the templates; each category from the server gets a tab with its templates. */
	@Test
	public void templatesShowCategoriesAndTheirTemplates() throws Exception {
		AlarmSetActivity editor = open(AlarmSetActivity.class, new Intent(app, AlarmSetActivity.class));
		editor.findViewById(R.id.alarm_templet).performClick();
		ClockTempletActivity templates = open(ClockTempletActivity.class, next(editor, ClockTempletActivity.class));
		LinearLayout tabs = (LinearLayout) templates.findViewById(R.id.mRadioGroup_content);
		// The categories arrive from the stub server off the main thread. The loop sleeps and
		// idles up to 100 times, about 10 seconds, until the first tab appears.
		for (int i = 0; i < 100 && tabs.getChildCount() == 0; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(3, tabs.getChildCount());
		assertEquals("用药", ((TextView) tabs.getChildAt(0)).getText().toString());
		ListView list = null;
		// The first category's list is looked up again on each try, because the pager builds its
		// page later. Polling stops once the list has 5 rows or after about 10 seconds.
		for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 5); i++) {
			Thread.sleep(100);
			idle();
			list = (ListView) templates.findViewById(R.id.mViewPager).findViewById(android.R.id.list);
		}
		// The first category's three templates, between the list's two loading rows.
		assertEquals(5, list.getAdapter().getCount());
	}
}

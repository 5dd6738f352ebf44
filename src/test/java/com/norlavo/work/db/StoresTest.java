/*
 * Exercises the app's local stores against the bundled SQLite database under Robolectric, one
 * store per test. The tests cover message paging and unread counts, the single resident-city row
 * and city-code lookup, alarm ring times and the next alarm to show, person ids, treatment records
 * with images, dictionaries and today's information, and per-day screen time. Each test writes
 * through a store and reads back through the same or a sibling store, so the writes and the
 * queries are checked together. The helpers at the bottom build model objects holding just the
 * fields each test sets.
 */
package com.norlavo.work.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.CityCodeHelper;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.base.database.InformationDao;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.base.database.SickHelper;
import com.norlavo.base.database.ScreenTimeStore;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.database.TodayInformationStore;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.norlavo.work.model.Equipment;
import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.model.Information;
import com.norlavo.work.model.PersonInfo;
import com.norlavo.work.model.PushMessage;
import com.norlavo.work.model.ScreenInfo;
import com.norlavo.work.model.ScreenUsage;
import com.norlavo.work.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local stores' queries and updates, on the app's bundled SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	/**
	 * The Robolectric application context, passed to every store call.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void messagesPageNewestFirstAndCountUnread() throws Exception {
		PrivateMessageStore store = new PrivateMessageStore();
		// Twelve messages are saved as m0 to m11. Page 1 then holds ten, newest first from m11,
		// page 2 holds the remaining two starting at m1, and loadMessages returns null rather than
		// an empty list for page 3.
		for (int i = 0; i < 12; i++) {
			PushMessage m = new PushMessage();
			m.setContent("m" + i);
			store.save(ctx, m);
		}
		List<PushMessage> first = store.loadMessages(ctx, 1);
		assertEquals(10, first.size());
		assertEquals("m11", first.get(0).getContent());
		assertEquals("m1", store.loadMessages(ctx, 2).get(0).getContent());
		assertNull(store.loadMessages(ctx, 3));
		// Updating one message leaves 11 of 12 unread. A fresh store instance reads that count, so
		// it comes from the database.
		store.updateMessage(ctx, first.get(0));
		assertEquals(11, new PrivateMessageStore().getUnreadCount(ctx));
	}

	@Test
	public void residentCityIsOneRowReplacedOnSave() {
		CityNameHelper cities = new CityNameHelper();
		// Before any save, the loaded Equipment exists but has a null city. The first save reports
		// SUCC, and the second replaces 上海 with 北京 instead of adding a row.
		assertNull(cities.loadEquipment(ctx).getCity());
		assertEquals("SUCC", cities.saveEquipment(ctx, new Equipment("dev", "上海", null, null)));
		cities.saveEquipment(ctx, new Equipment("dev", "北京", null, null));
		assertEquals("北京", cities.loadEquipment(ctx).getCity());
		assertEquals("北京", cities.getCity(ctx).getName());
		// CityCodeHelper must map 北京 to the code the bundled database holds for it.
		assertEquals("101010100", new CityCodeHelper().getCityCode(ctx, "北京"));
	}

	@Test
	public void weeklyAlarmRingsOnItsNextWeekdayTime() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// nextTime takes a current time and returns the next ring time, or null if the alarm will
		// not ring again. With cycle type 2 and repeat text 1,3, the expected results read 1 as
		// Monday and 3 as Wednesday.
		Alarm weekly = alarm("2", "1,3", f.parse("2026-01-01 00:00"), "8:00", "18:30");
		// Wednesday 2026-12-16 at 19:00: today's times are past, Thursday is not a chosen day.
		assertEquals(f.parse("2026-12-21 08:00"), weekly.nextTime(f.parse("2026-12-16 19:00")));
		// At 09:00 on the same Wednesday, 8:00 has passed but 18:30 has not, so 18:30 that day is
		// next.
		assertEquals(f.parse("2026-12-16 18:30"), weekly.nextTime(f.parse("2026-12-16 09:00")));
		Alarm once = alarm("0", null, f.parse("2026-12-16 00:00"), "8:00");
		// Cycle type 0 with its only time, 8:00, already past that day gives null: it does not
		// roll over to a later day.
		assertNull(once.nextTime(f.parse("2026-12-16 09:00")));
		Alarm birthday = alarm("4", "每年", f.parse("1990-02-03 00:00"), "10:00");
		// Cycle type 4 with 每年 repeats on its date's month and day. From the December time, the
		// next ring is February 3 of the following year at 10:00.
		assertEquals(f.parse("2027-02-03 10:00"), birthday.nextTime(f.parse("2026-12-16 09:00")));
	}

	@Test
	public void nextAlarmSkipsDisabledAndCountdownOff() throws Exception {
		AlarmStore store = new AlarmStore();
		// The dates are set relative to now, so the result does not depend on the run date: two
		// alarms fall tomorrow and one the day after.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		Alarm disabled = alarm("0", null, day.getTime(), "0:01");
		disabled.setEnabled(false);
		Alarm hidden = alarm("0", null, day.getTime(), "0:02");
		// disabled is switched off and hidden has skip state 0. Both come earlier than shown, yet
		// getNextAlarm must pass over them.
		hidden.setSkipState("0");
		day.add(Calendar.DAY_OF_MONTH, 1);
		Alarm shown = alarm("1", "每天", day.getTime(), "0:03");
		for (Alarm a : Arrays.asList(disabled, hidden, shown)) {
			store.addAlarm(ctx, a, a.getTimes());
		}
		assertEquals(shown.getAlarmId(), store.getNextAlarm(ctx).getAlarmId());
		// The day-after-tomorrow alarm is counted as 2 days away.
		assertEquals(2, store.getNextAlarm(ctx).getDaysLeft());
		assertEquals(3, store.loadAlarms(ctx).size());
		// loadAlarms returns all three, skipped ones included. The first has state 0, and
		// markReminderShown must move it to 1.
		assertEquals(0, ((Alarm) store.loadAlarms(ctx).get(0)).getState());
		store.markReminderShown(ctx);
		assertEquals(1, ((Alarm) store.loadAlarms(ctx).get(0)).getState());
		store.delete(ctx, shown);
		// With shown deleted no alarm qualifies, so getNextAlarm gives null.
		assertNull(store.getNextAlarm(ctx));
	}

	@Test
	public void personsGetNextIdsAndTheFirstIsTheUser() throws Exception {
		PersonHelper persons = new PersonHelper();
		// A list save followed by addPerson gives ids 1 to 3, and addPerson stamps a record time
		// on the third. The current person is id 1, and after id 1 is deleted it becomes 2.
		persons.save(ctx, Arrays.asList(person("本人"), person("亲友")));
		persons.addPerson(ctx, person("孩子"));
		List<PersonInfo> all = persons.queryAll(ctx);
		assertEquals(3, all.size());
		assertEquals(3, persons.getMaxPersonId(ctx));
		assertEquals(1, persons.getCurrentPersonId(ctx));
		assertNotNull(all.get(2).getRecordTime());
		persons.deletePerson(ctx, 1);
		assertEquals(2, persons.getCurrentPersonId(ctx));
		persons.clear(ctx);
		assertEquals(0, persons.queryAll(ctx).size());
	}

	@Test
	public void treatmentIsReadBackForItsUserWithCureTypeAndImages() throws Exception {
		// Logs in the session user 7. The record itself carries user id 12, yet it is found under
		// 7 and reads back 12 unchanged.
		UserSession.setLoginUser(new UserInfo(new JSONObject("{\"userid\":\"7\"}")));
		ExerciseRecord run = new ExerciseRecord();
		run.setRecordId(5);
		run.setSportType("1");
		run.setDistance("医院");
		run.setUserId("12");
		ExerciseRecord img = new ExerciseRecord();
		// The image record holds its file name in totalCalories. queryImages returns it under the
		// treatment's record id 5.
		img.setTotalCalories("a.jpg");
		SickTreatDao dao = new SickTreatDao();
		assertEquals("SUCC", dao.insertTreat(ctx, run, Arrays.asList(img), null));
		ExerciseRecord back = (ExerciseRecord) dao.queryByUserId(ctx, "7").get(0);
		assertEquals("医院", back.getDistance());
		assertEquals("12", back.getUserId());
		assertEquals("a.jpg", ((ExerciseRecord) dao.queryImages(ctx, 5).get(0)).getTotalCalories());
		// Clears the session so later tests do not start logged in.
		UserSession.clear(ctx);
	}

	@Test
	public void dictionariesAndTodaysInformation() throws Exception {
		SickHelper dict = new SickHelper();
		// Dictionary 17 returns its names as one comma-separated string. getCode must map the
		// second name of dictionary 20 back to 2002.
		assertEquals("更差了,没效果,有效果,非常好", dict.getNames(ctx, "17"));
		assertEquals("2002", dict.getCode(ctx, "20", dict.getNames(ctx, "20").split(",")[1]));
		Information item = new Information();
		item.setTitle("tip");
		item.setPersonId("1");
		// An item for person 1 shows in today's list for 1 and not in the query for person 2.
		new InformationDao().insert(ctx, item);
		assertEquals("tip", ((Information) new TodayInformationStore().getTodayList(ctx, "1").get(0)).getTitle());
		assertEquals(0, new InformationDao().queryByPersonId(ctx, "2").size());
	}

	@Test
	public void screenMinutesAreSummedPerDayAndOverlapsSkipped() {
		// Three sessions today. The one from 08:03 starts before the 08:00–08:05 one ends and is
		// skipped. That leaves 5 + 2.5 minutes, reported as 7, across 2 sessions, and row 0 must
		// be today.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ScreenTimeStore store = new ScreenTimeStore();
		store.saveRecords(ctx, Arrays.asList(screen(day + " 08:00:00", day + " 08:05:00"),
				screen(day + " 08:03:00", day + " 08:09:00"), screen(day + " 09:00:00", day + " 09:02:30")));
		ScreenUsage today = (ScreenUsage) store.getLast7DaysUsage(ctx).get(0);
		assertEquals(7, today.getMinutes());
		assertEquals(2, today.getSessions());
	}

	private static ScreenInfo screen(String on, String off) {
		ScreenInfo s = new ScreenInfo();
		s.setCreateDate(new Date());
		s.setOnScreen(on);
		s.setOffScreen(off);
		// Year and month are cut from the on-screen text: characters 0–4 and 5–7 of yyyy-MM-dd.
		s.setYear(on.substring(0, 4));
		s.setMonth(on.substring(5, 7));
		return s;
	}

	/**
	 * Builds an enabled alarm from cycle type, repeat text and date, with one AlarmTimeItem per
	 * time string in the given order.
	 */
	private static Alarm alarm(String cycle, String days, Date date, String... times) {
		Alarm a = new Alarm();
		a.setCycleType(cycle);
		a.setRepeatText(days);
		a.setDate(date);
		a.setEnabled(true);
		List<AlarmTimeItem> items = new java.util.ArrayList<AlarmTimeItem>();
		for (String t : times) {
			AlarmTimeItem item = new AlarmTimeItem();
			item.setTime(t);
			items.add(item);
		}
		a.setTimes(items);
		return a;
	}

	private static PersonInfo person(String name) {
		// Every person shares device dev and the same fixed fields and differs only by name.
		return new PersonInfo("dev", name, "2000-01-01", Boolean.TRUE, "3", "青年期", "", 0, "", "", null, "");
	}
}

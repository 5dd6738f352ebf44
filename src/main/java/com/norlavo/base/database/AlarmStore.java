package com.norlavo.base.database;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.activity.AlarmAlertActivity;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reminders (tables alarms and alarm_times) and the scheduling of the next one with the
 * platform AlarmManager.
 */
public class AlarmStore {

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Inserts the alarm when it has no id yet (and gives it one), else updates it; when it carries
	 * times, they replace the stored ones.
	 * @return "SUCC", or "FAIL" when the database fails
	 */
	public String save(Context context, Alarm alarm, int position) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			ContentValues v = new ContentValues();
			v.put("title", alarm.getTitle());
			v.put("content", alarm.getContent());
			v.put("date", alarm.getTime() == null ? null : dateFormat.format(alarm.getTime()));
			v.put("cycletype", alarm.getCycleType());
			v.put("weekdays", alarm.getWeekDays());
			v.put("enabled", alarm.isEnabled() ? 1 : 0);
			v.put("skipstate", alarm.getSkipState());
			if (alarm.getAlarmId() == null) {
				alarm.setAlarmId(Integer.valueOf((int) db.insertOrThrow("alarms", null, v)));
			} else {
				db.update("alarms", v, "id=?", new String[] { String.valueOf(alarm.getAlarmId()) });
			}
			if (alarm.getTimes() != null) {
				db.delete("alarm_times", "alarmid=?", new String[] { String.valueOf(alarm.getAlarmId()) });
				for (int i = 0; i < alarm.getTimes().size(); i++) {
					AlarmTimeItem item = alarm.getTimes().get(i);
					item.setAlarmId(alarm.getAlarmId());
					db.execSQL("insert into alarm_times(alarmid,idx,time) values(?,?,?)",
							new Object[] { alarm.getAlarmId(), i + 1, item.getTime() });
				}
			}
			return "SUCC";
		} catch (RuntimeException e) {
			e.printStackTrace();
			return "FAIL";
		} finally {
			db.close();
		}
	}

	/**
	 * Stores a switch of a saved alarm and schedules the next alarm; an alarm without an id is
	 * stored by nothing here, so it is saved first with its name.
	 */
	public void update(Context context, Alarm alarm) throws IOException {
		if (alarm.getAlarmId() == null) {
			return;
		}
		save(context, alarm, -1);
		try {
			scheduleNext(context);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** Saves a new alarm with its times and schedules the next alarm. */
	public void addAlarm(Context context, Alarm alarm, List<AlarmTimeItem> times) {
		alarm.setTimes(times);
		save(context, alarm, -1);
		try {
			scheduleNext(context);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void delete(Context context, Alarm alarm) throws IOException {
		if (alarm.getAlarmId() == null) {
			return;
		}
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			String[] id = { String.valueOf(alarm.getAlarmId()) };
			db.delete("alarms", "id=?", id);
			db.delete("alarm_times", "alarmid=?", id);
		} finally {
			db.close();
		}
		try {
			scheduleNext(context);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** Every alarm with its times, oldest first. */
	public List loadAlarms(Context context) throws ParseException {
		List<Alarm> alarms = new ArrayList<Alarm>();
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.rawQuery("select id,title,content,date,cycletype,weekdays,enabled,skipstate,state from alarms order by id", null);
			while (c.moveToNext()) {
				Alarm alarm = new Alarm();
				alarm.setAlarmId(Integer.valueOf(c.getInt(0)));
				alarm.setTitle(c.getString(1));
				alarm.setContent(c.getString(2));
				alarm.setDate(c.isNull(3) ? null : dateFormat.parse(c.getString(3)));
				alarm.setCycleType(c.getString(4));
				alarm.setRepeatText(c.getString(5));
				alarm.setEnabled(c.getInt(6) == 1);
				alarm.setSkipState(c.getString(7));
				alarm.setState(c.getInt(8));
				alarm.setTimes(times(db, alarm.getAlarmId()));
				alarms.add(alarm);
			}
			c.close();
		} finally {
			db.close();
		}
		return alarms;
	}

	public List<AlarmTimeItem> getAlarmTimes(Context context, Integer alarmId) throws ParseException {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			return times(db, alarmId);
		} finally {
			db.close();
		}
	}

	private List<AlarmTimeItem> times(SQLiteDatabase db, Integer alarmId) {
		List<AlarmTimeItem> times = new ArrayList<AlarmTimeItem>();
		Cursor c = db.rawQuery("select idx,time from alarm_times where alarmid=? order by idx",
				new String[] { String.valueOf(alarmId) });
		while (c.moveToNext()) {
			AlarmTimeItem item = new AlarmTimeItem();
			item.setAlarmId(alarmId);
			item.setIndex(c.getInt(0));
			item.setTime(c.getString(1));
			times.add(item);
		}
		c.close();
		return times;
	}

	/** The enabled alarm with its countdown on (skip state not "0") that rings next, or null. */
	public Alarm getNextAlarm(Context context) throws ParseException {
		return next(context, true);
	}

	private Alarm next(Context context, boolean countdownOnly) throws ParseException {
		Date now = new Date();
		Alarm best = null;
		Date bestTime = null;
		for (Object o : loadAlarms(context)) {
			Alarm alarm = (Alarm) o;
			if (!alarm.isEnabled() || (countdownOnly && "0".equals(alarm.getSkipState()))) {
				continue;
			}
			Date time = alarm.nextTime(now);
			if (time != null && (bestTime == null || time.before(bestTime))) {
				best = alarm;
				bestTime = time;
			}
		}
		return best;
	}

	/**
	 * Sets the platform alarm for the enabled alarm that rings next, opening AlarmAlertActivity
	 * with it under "alarm"; with none to come, the pending one is cancelled.
	 */
	public void scheduleNext(Context context) throws ParseException {
		Alarm alarm = next(context, false);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmAlertActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (alarm == null) {
			manager.cancel(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
			return;
		}
		intent.putExtra("alarm", alarm);
		manager.set(AlarmManager.RTC_WAKEUP, alarm.nextTime(new Date()).getTime(),
				PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/** Marks every alarm not yet shown (state 0) as shown. */
	public void markReminderShown(Context context) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.execSQL("update alarms set state=1 where state=?", new Object[] { 0 });
		} finally {
			db.close();
		}
	}
}

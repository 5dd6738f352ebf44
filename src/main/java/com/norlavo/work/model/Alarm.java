/*
 * Holds one reminder and works out when it next rings. nextTime walks forward a day at a time from
 * the later of the start date and today, and asks ringsOn whether the repeat code matches each
 * day. On a matching day it takes the earliest time item still after now. getDaysLeft turns that
 * moment into whole days, and init fills the defaults before use.
 */
package com.norlavo.work.model;

import com.norlavo.base.database.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A reminder: title, text, start date, repeat code (cycleType: "0" once, "1" daily, "2" on the
 * weekdays of weekDays, "3" monthly, "4" yearly), repeat text (weekDays: a label such as "每年",
 * or for the weekly code the days "1,3" with Sunday 0), enabled flag, countdown flag (skipState
 * "1" on) and state (0 until shown).
 */
public class Alarm implements Serializable {

	private Integer alarmId;
	private String title;
	private String content;
	private Date date;
	private String cycleType;
	private String weekDays;
	private boolean enabled;
	private String skipState;
	private int state;
	/**
	 * at reads each item's time as "H:mm"; items that don't parse are skipped.
	 */
	private List<AlarmTimeItem> times;

	/** Fills the fields still unset with their defaults. */
	public void init() {
		// Only null fields are filled, so values set before init are kept.
		if (cycleType == null) cycleType = "0";
		if (weekDays == null) weekDays = "仅一次";
		if (date == null) date = new Date();
		if (skipState == null) skipState = "1";
	}

	public Integer getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(Integer alarmId) {
		this.alarmId = alarmId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the start date, the same field that setDate stores.
	 */
	public Date getTime() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCycleType() {
		return cycleType;
	}

	public void setCycleType(String cycleType) {
		this.cycleType = cycleType;
	}

	public String getWeekDays() {
		return weekDays;
	}

	/**
	 * Stores into weekDays, which ringsOn also reads as day numbers when the code is "2".
	 */
	public void setRepeatText(String weekDays) {
		this.weekDays = weekDays;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getSkipState() {
		return skipState;
	}

	public void setSkipState(String skipState) {
		this.skipState = skipState;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public List<AlarmTimeItem> getTimes() {
		return times;
	}

	public void setTimes(List<AlarmTimeItem> times) {
		this.times = times;
	}

	/** Whole days from today to the next time the alarm rings; -1 when it rings no more. */
	public int getDaysLeft() {
		Date next = nextTime(new Date());
		if (next == null) {
			return -1;
		}
		return DateUtil.compare(new Date(), next);
	}

	/**
	 * The first time after now at which the alarm rings: a day on or after its date that its
	 * repeat code matches, at its earliest time of that day still to come (00:00 when it has no
	 * times). Null when there is none.
	 */
	public Date nextTime(Date now) {
		if (date == null) {
			return null;
		}
		Calendar start = Calendar.getInstance();
		// Starting at the later day start means past days are never scanned; a daily alarm dated
		// last week begins at today 00:00.
		start.setTimeInMillis(Math.max(DateUtil.startOfDay(date), DateUtil.startOfDay(now)));
		Calendar first = Calendar.getInstance();
		first.setTime(date);
		// A null repeat code is read as once.
		String code = cycleType == null ? "0" : cycleType;
		// Four years and a day reach every yearly date, the 29th of February included.
		for (int i = 0; i < 1462; i++, start.add(Calendar.DAY_OF_MONTH, 1)) {
			if (!ringsOn(code, start, first)) {
				// For a one-time alarm only the first scanned day can match, so a miss after it
				// ends the search. A one-time date already past misses today and returns null on
				// the next day.
				if ("0".equals(code) && i > 0) return null;
				continue;
			}
			Date best = null;
			if (times == null || times.isEmpty()) {
				// With no times, the day start is the ring time, and today's 00:00 is already
				// past. A daily alarm with no times checked at 10:00 therefore gives tomorrow
				// 00:00.
				best = start.getTime().after(now) ? start.getTime() : null;
			} else {
				for (AlarmTimeItem item : times) {
					Date at = at(start, item.getTime());
					// Keeps the earliest parsable time that is later than now; with 8:00 and
					// 20:00, checking at 12:00 today gives today 20:00.
					if (at != null && at.after(now) && (best == null || at.before(best))) best = at;
				}
			}
			// When none of the day's times is still ahead, the scan moves on to the next matching
			// day.
			if (best != null) return best;
		}
		// Reached when no matching day with a future time turns up in 1462 days, as with code "2"
		// when weekDays holds no valid day number.
		return null;
	}

	private boolean ringsOn(String code, Calendar day, Calendar first) {
		int dom = day.get(Calendar.DAY_OF_MONTH);
		if ("1".equals(code)) return true;
		if ("2".equals(code)) {
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
			// 0-based numbers that weekDays holds.
			String wanted = String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1);
			// String.valueOf turns a null weekDays into "null", which matches no day, so the split
			// never fails.
			for (String d : String.valueOf(weekDays).split(",")) {
				if (d.trim().equals(wanted)) return true;
			}
			return false;
		}
		// A monthly alarm set on the 31st matches only months that have 31 days.
		if ("3".equals(code)) return dom == first.get(Calendar.DAY_OF_MONTH);
		if ("4".equals(code)) return dom == first.get(Calendar.DAY_OF_MONTH)
				&& day.get(Calendar.MONTH) == first.get(Calendar.MONTH);
		// Any other code, "0" included, matches only the start date's own day, which is when
		// DateUtil.compare gives 0.
		return DateUtil.compare(first.getTime(), day.getTime()) == 0;
	}

	private static Date at(Calendar day, String time) {
		try {
			String[] hm = time.trim().split(":");
			// The day is cloned so that setting the hour and minute leaves the scanning calendar
			// unchanged.
			Calendar c = (Calendar) day.clone();
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
			c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
			return c.getTime();
		} catch (RuntimeException e) {
			return null;
		}
	}
}

package com.norlavo.base.database;

import com.norlavo.base.config.ApiUrls;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Day counts, age groups (rows of ApiUrls.AGE_GROUPS) and calendar rows. */
public class AgeCalculator implements Serializable {

	private static final long DAY = 24L * 60 * 60 * 1000;
	/** Upper age in years of the age-ordered AGE_GROUPS rows, the last one open. */
	private static final int[] GROUP_AGES = { 3, 6, 12, 18, 40, 60, 75, 90 };

	/** Whole days from start to end (negative when end is earlier). */
	public int daysBetween(Date start, Date end) {
		return (int) Math.floor((end.getTime() - start.getTime()) / (double) DAY);
	}

	public int daysSince(Date date) {
		return daysBetween(date, new Date());
	}

	/** Index in AGE_GROUPS of the row for someone born on birth. */
	public int getAgeGroupIndex(Date birth) {
		return groupIndex(yearsSince(birth));
	}

	/**
	 * The group code for a person of code and age in years: an age-ordered group follows the age,
	 * the chosen ones (备孕, 孕期, 产后) stay.
	 */
	public String toAgeGroup(int code, int years) {
		for (int i = 0; i <= GROUP_AGES.length; i++) {
			if (ApiUrls.AGE_GROUPS[i][0].equals(String.valueOf(code))) {
				return ApiUrls.AGE_GROUPS[groupIndex(years)][0];
			}
		}
		return String.valueOf(code);
	}

	/** 1-based row of a "yyyy-MM-dd" date in a month grid of weeks starting on Sunday. */
	public int getWeekRow(String date) throws java.text.ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		int day = c.get(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return (day + c.get(Calendar.DAY_OF_WEEK) - 2) / 7 + 1;
	}

	private int yearsSince(Date birth) {
		Calendar b = Calendar.getInstance();
		b.setTime(birth);
		Calendar now = Calendar.getInstance();
		int years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		b.set(Calendar.YEAR, now.get(Calendar.YEAR));
		if (now.before(b)) {
			years--;
		}
		return years;
	}

	private int groupIndex(int years) {
		int i = 0;
		while (i < GROUP_AGES.length && years >= GROUP_AGES[i]) {
			i++;
		}
		return i;
	}
}

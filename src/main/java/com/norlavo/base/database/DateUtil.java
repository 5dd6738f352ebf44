package com.norlavo.base.database;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the app writes them: days as "yyyy-MM-dd", chart labels as "MM-dd".
 */
public class DateUtil {

	private static final String DAY = "yyyy-MM-dd";

	/** "yyyy-MM-dd" of the day n days before today. */
	public static String getDateBefore(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -days);
		return new SimpleDateFormat(DAY).format(calendar.getTime());
	}

	public static String today() {
		return getDateBefore(0);
	}

	public static String yesterday() {
		return getDateBefore(1);
	}

	/** First day of the seven-day charts (six days ago). */
	public static String getStartDate() {
		return getDateBefore(6);
	}

	/** Chart label "MM-dd" of a date; null for null. */
	public static String formatDate(Date date) {
		return date == null ? null : new SimpleDateFormat("MM-dd").format(date);
	}

	/** Calendar days from the day of {@code from} to the day of {@code to} (positive when later). */
	public static int compare(Date from, Date to) {
		return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
	}

	public static long startOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}

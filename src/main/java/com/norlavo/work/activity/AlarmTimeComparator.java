/*
 * Orders AlarmTimeItem objects by clock time: each item's time string is prefixed with today's
 * date and parsed as yyyy-MM-dd HH:mm, then the two dates are compared. The raw compare method
 * casts both arguments to AlarmTimeItem, so the list being sorted may hold only those items.
 */
package com.norlavo.work.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import com.norlavo.work.model.AlarmTimeItem;

class AlarmTimeComparator implements Comparator{
	final ClockTimeActity activity;

	AlarmTimeComparator(ClockTimeActity activity) {
		this.activity = activity;
	}

	/**
	 * Both times get the same date prefix, so only the HH:mm part decides the order; for example
	 * 07:30 sorts before 22:05.
	 */
	public int compareTimes(AlarmTimeItem time1, AlarmTimeItem time2) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date date1 = new Date();
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");

		Date dt1 = null, dt2 = null;
		try {
			dt1 = formatter.parse(formatter2.format(date1) + " "
					+ time1.getTime());
			dt2 = formatter.parse(formatter2.format(date1) + " "
					+ time2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt1.compareTo(dt2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareTimes((AlarmTimeItem) o1, (AlarmTimeItem) o2);
	}

}

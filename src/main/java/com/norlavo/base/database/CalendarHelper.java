/*
 * Gives what is needed to lay out a month: the weekday it starts on, its day count and whether the
 * year is a leap year.
 */
package com.norlavo.base.database;

import java.util.Calendar;

public class CalendarHelper {

	private int daysInMonth=0;
	private int firstWeekday=0;
	
	
	public int getFirstWeekdayOffset(int year,int month){
		Calendar calendar=Calendar.getInstance();
		// Calendar months are 0-based, so month-1 maps 1 to January.
		calendar.set(year, month-1, 1);
		// DAY_OF_WEEK is 1 for Sunday to 7 for Saturday, so this returns 0 to 6.
		firstWeekday=calendar.get(Calendar.DAY_OF_WEEK)-1;
		return firstWeekday;
	}
	
	public int getDaysInMonth(boolean isLeapYear,int month){
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth=31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth=30;
			break;
		case 2:
			// 闰年
			if (isLeapYear) {
				daysInMonth=29;
			} else {
				daysInMonth=28;
			}
		}
		// A month outside 1 to 12 returns the last value set, which is 0 on a fresh instance.
		return daysInMonth;
	}
	
	/**
	 * 判断某年是不是闰年
	 * @param year
	 * @return true 表示是闰年，false表示不是闰年
	 */
	public boolean isLeapYear(int year) {
		return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}
}

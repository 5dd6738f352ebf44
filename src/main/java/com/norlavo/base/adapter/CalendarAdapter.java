/*
 * Works out everything for one six-week grid in the constructor: the cell labels, the reminder
 * marks, today's cell and a clamped selected day. getView only reads these arrays and indices.
 * Reminders are loaded once per adapter, so a changed alarm shows only in a new adapter.
 */
package com.norlavo.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.base.database.AlarmStore;
import com.norlavo.work.model.Alarm;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month as 42 cells (six weeks from Sunday). Each cell is a LinearLayout whose first child is
 * the day's TextView, its second a mark shown on days when an enabled reminder rings. Months are
 * 1-based; pageOffset moves the shown month from the given one.
 */
public class CalendarAdapter extends BaseAdapter {
	private static final int CELLS = 42;
	private LayoutInflater inflater;
	private Resources res;
	private String[] dayNumber = new String[CELLS];
	private boolean[] reminded = new boolean[CELLS];
	/**
	 * Cell index of day 1, which is the weekday of the 1st counted from Sunday as 0.
	 */
	private int firstIndex;
	private int lastIndex;
	private int showYear;
	private int showMonth;
	/**
	 * Stays -1 unless the shown month is the current one, so no cell turns red in other months.
	 */
	private int todayIndex = -1;
	private int selectedIndex = -1;
	private String selectedDate;
	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;

	public CalendarAdapter(Context context, Resources res, int pageOffset, int baseOffset,
			int year, int month, int day) {
		inflater = LayoutInflater.from(context);
		this.res = res;
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so cal is the 1st at midnight; markReminders relies on
		// this to step whole days from midnight.
		cal.clear();
		cal.set(year, month - 1, 1);
		// add rolls the year over, so month 12 with offset 1 shows January of the next year.
		cal.add(Calendar.MONTH, pageOffset);
		showYear = cal.get(Calendar.YEAR);
		showMonth = cal.get(Calendar.MONTH) + 1;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		firstIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
		lastIndex = firstIndex + days - 1;
		Calendar prev = (Calendar) cal.clone();
		prev.add(Calendar.MONTH, -1);
		int prevDays = prev.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Example: a 31-day month that starts on a Friday after a 29-day month gives firstIndex 5
		// and lastIndex 35, so cells 0 to 4 read 25 to 29 of the previous month, cell 5 reads "1."
		// plus the month, and cells 36 to 41 read 1 to 6 of the next month.
		for (int i = 0; i < CELLS; i++) {
			if (i < firstIndex) {
				dayNumber[i] = (prevDays - firstIndex + i + 1) + "." + (showMonth == 1 ? 12 : showMonth - 1);
			} else if (i <= lastIndex) {
				dayNumber[i] = (i - firstIndex + 1) + "." + showMonth;
			} else {
				dayNumber[i] = (i - lastIndex) + "." + (showMonth == 12 ? 1 : showMonth + 1);
			}
		}
		markReminders(context, cal);
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.YEAR) == showYear && now.get(Calendar.MONTH) + 1 == showMonth) {
			todayIndex = firstIndex + now.get(Calendar.DAY_OF_MONTH) - 1;
		}
		// A day outside the month is clamped: 0 becomes 1 and 31 in a 30-day month becomes 30, so
		// the selected cell always lies inside the month.
		int selected = Math.min(Math.max(day, 1), days);
		selectedIndex = firstIndex + selected - 1;
		setSelectedYear(String.valueOf(showYear));
		setSelectedMonth(String.valueOf(showMonth));
		setSelectedDay(String.valueOf(selected));
		setSelectedDate(showYear + "-" + showMonth + "-" + selected);
	}

	/** Marks the cells (from the first cell's day on) on which an enabled reminder rings. */
	private void markReminders(Context context, Calendar firstOfMonth) {
		List alarms;
		try {
			alarms = new AlarmStore().loadAlarms(context);
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		Calendar day = (Calendar) firstOfMonth.clone();
		// Steps back firstIndex days, so the walk starts at the grid's first cell in the previous
		// month.
		day.add(Calendar.DAY_OF_MONTH, -firstIndex);
		for (int i = 0; i < CELLS; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			Calendar next = (Calendar) day.clone();
			next.add(Calendar.DAY_OF_MONTH, 1);
			for (Object o : alarms) {
				Alarm alarm = (Alarm) o;
				// A disabled alarm never marks a cell. An enabled one is asked for its next ring
				// from one millisecond before the cell's midnight, and the cell is marked when
				// that ring falls before the following midnight.
				Date ring = alarm.isEnabled() ? alarm.nextTime(new Date(day.getTimeInMillis() - 1)) : null;
				reminded[i] |= ring != null && ring.before(next.getTime());
			}
		}
	}

	public CalendarAdapter(Context context, Resources res, int year, int month, int day) {
		this(context, res, 0, 0, year, month, day);
	}

	@Override
	public int getCount() {
		return CELLS;
	}

	@Override
	public Object getItem(int position) {
		return dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.calendar_item, null);
		}
		// Depends on calendar_item having the day TextView as child 0 and the mark as child 1.
		TextView dayText = (TextView) ((ViewGroup) convertView).getChildAt(0);
		dayText.setText(dayNumber[position].split("\\.")[0]);
		boolean inMonth = position >= firstIndex && position <= lastIndex;
		// Today's red wins over the in-month black; cells of the neighbouring months are grey.
		dayText.setTextColor(position == todayIndex ? Color.RED : inMonth ? Color.BLACK : Color.GRAY);
		// Unselected cells get a null background on purpose, so a reused cell loses an earlier
		// selection highlight.
		dayText.setBackgroundDrawable(position == selectedIndex
				? res.getDrawable(R.drawable.current_day_bgc_select) : null);
		((ViewGroup) convertView).getChildAt(1).setVisibility(reminded[position] ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/** The cell's text, "day.month". */
	public String getDateByPosition(int position) {
		return dayNumber[position];
	}

	/** The first cell of the shown month, plus 7. */
	public int getStartPosition() {
		return firstIndex + 7;
	}

	/** The last cell of the shown month, plus 7. */
	public int getEndPosition() {
		return lastIndex + 7;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public String getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(String selectedYear) {
		this.selectedYear = selectedYear;
	}

	public String getSelectedMonth() {
		return selectedMonth;
	}

	public void setSelectedMonth(String selectedMonth) {
		this.selectedMonth = selectedMonth;
	}

	public String getSelectedDay() {
		return selectedDay;
	}

	public void setSelectedDay(String selectedDay) {
		this.selectedDay = selectedDay;
	}
}

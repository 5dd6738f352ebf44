/*
 * Handles a tap on a calendar grid cell. Only cells inside the range set by the adapter's start
 * and end positions react. The tapped date is shown in a toast and copied to the activity's
 * lastDate and lastTime. The cell is then highlighted as the only marked cell, and the date is
 * saved as the adapter's selected date, year, month and day.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yp.hens.activity.R;

class ClockDayClickListener implements AdapterView.OnItemClickListener {

	final ClockActivity activity;

	ClockDayClickListener(ClockActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		int startPosition = activity.calendarAdapter.getStartPosition();
		int endPosition = activity.calendarAdapter.getEndPosition();
		// Example: with start 10 and end 40, positions 3 through 33 pass this test, and taps
		// outside that range do nothing.
		if (startPosition <= position + 7 && position <= endPosition - 7) {
			String scheduleDay = activity. calendarAdapter
					.getDateByPosition(position);
			// Only the text before the first dot is kept as the day, so "12.x" gives "12".
			String scheduleLunarDay = scheduleDay.split("\\.")[0];
			String scheduleYear = activity.calendarAdapter.getShowYear();
			String scheduleMonth = activity.calendarAdapter.getShowMonth();

			Toast.makeText(
					activity,
					scheduleYear + "-" + scheduleMonth + "-" + scheduleLunarDay
							+ "/" +activity. calendarAdapter.getStartPosition() + "/"
									+ activity.calendarAdapter.getEndPosition(), 100).show();

			// lastDate and lastTime receive the same month-and-day text.
			activity.lastDate = scheduleMonth + "月" + scheduleLunarDay + "日";
			activity.lastTime = scheduleMonth + "月" + scheduleLunarDay + "日";

			// 点击后设置背景颜色
			GridView gridView = (GridView) view.getParent(); // 得到的是GridView
			LinearLayout linearLayout; // 得到的是LinearLayout

			int countGridView = ((GridView) view.getParent()).getChildCount();

			// Clearing every visible cell first leaves only the tapped cell highlighted. Each
			// child must be a LinearLayout whose first child is a TextView, or the casts throw.
			for (int i = 0; i < countGridView; i++) {

				linearLayout = (LinearLayout) gridView.getChildAt(i);// 得到的是LinearLayout
				((TextView) linearLayout.getChildAt(0))
						.setBackgroundDrawable(null);

			}

			linearLayout = (LinearLayout) view;
			((TextView) linearLayout.getChildAt(0))
					.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.current_day_bgc_select));
			// ClockAlarmAddListener later parses this value as yyyy-MM-dd.
			activity.calendarAdapter.setSelectedDate(scheduleYear + "-"
					+ scheduleMonth + "-" + scheduleLunarDay);
			activity.calendarAdapter.setSelectedYear(scheduleYear);
			activity.calendarAdapter.setSelectedMonth(scheduleMonth);
			activity.calendarAdapter.setSelectedDay(scheduleLunarDay);

		}

	}

}

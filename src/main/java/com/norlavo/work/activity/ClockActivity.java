/*
 * Shows a month calendar grid above a list of stored alarms, rebuilding CalendarAdapter for each
 * change. Swiping sideways moves pageOffset by one month. A vertical fling collapses the grid to
 * the selected day's week row or expands it again. The title opens a date picker, and the today
 * row resets to the current month. Alarms are loaded from AlarmStore at creation and reloaded in
 * onActivityResult. Back returns result code 5.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.norlavo.base.adapter.AlarmListAdapter;
import com.norlavo.base.adapter.CalendarAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.store.DialogUtils;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClockActivity extends FragmentActivity implements GestureDetector.OnGestureListener,
		DatePickerDialog.OnDateSetListener {

	private ImageView backButton;
	GestureDetector gestureDetector = null;
	CalendarAdapter calendarAdapter = null;
	private GridView calendarGrid = null;
	private TextView titleText = null;
	private LinearLayout todayLayout = null;
	/**
	 * Static fields, so paging survives into the next instance of the activity. A new screen opens
	 * at the last paged month until resetToToday zeroes them or a picked date restarts the paging.
	 */
	private static int pageOffset = 0;
	private static int baseOffset = 0;
	private int currentYear = 0;
	private int currentMonth = 0;
	private int currentDay = 0;
	private String todayString = "";
	private Bundle savedBundle = null;
	private Bundle intentExtras = null;
	private String selectedDate = "";
	private AlarmStore alarmStore = new AlarmStore();
	Alarm alarm = new Alarm();
	List alarms = new ArrayList();
	private ListView alarmListView;
	private AlarmListAdapter alarmAdapter;
	String lastDate;
	String lastTime;
	/**
	 * Set true by expandRows and false only when collapseRows completes; onTouchEvent returns it.
	 */
	private boolean expanded = false;
	/**
	 * Height of one calendar row in pixels. Zero means not yet measured; the first collapse or
	 * expand measures it from the grid's first cell.
	 */
	public int rowHeight = 0;

	public int expandedHeight;
	public int fullHeight;
	public RelativeLayout addLayout;
	private int touchMode;

	public DatePickerDialog datePicker;
	public AgeCalculator calendarHelper = new AgeCalculator();

	/**
	 * Splits today's yyyy-MM-dd text into numbers, so currentMonth is 1-based, the form
	 * CalendarAdapter and the title take.
	 */
	public ClockActivity() {
		Date today = new Date();
		todayString = new SimpleDateFormat("yyyy-MM-dd").format(today);
		currentYear = Integer.parseInt(todayString.split("-")[0]);
		currentMonth = Integer.parseInt(todayString.split("-")[1]);
		currentDay = Integer.parseInt(todayString.split("-")[2]);
	}

	private void showUnclockPrompt() {
		DialogUtils.showTipDialog(this, "unclockprompt",
				ApiUrls.UNCLOCK_PROMPT);
	}

	private void initCalendar() {
		gestureDetector = new GestureDetector(this);
		calendarAdapter = new CalendarAdapter(this, getResources(), pageOffset,
				baseOffset, currentYear, currentMonth, currentDay);
		initGrid();
		calendarGrid.setAdapter(calendarAdapter);
		titleText = (TextView) findViewById(R.id.syscalendar);
		setTitleText(titleText);
		// DatePickerDialog months are 0-based, hence currentMonth - 1.
		datePicker = DatePickerDialog.newInstance(this,
				currentYear, currentMonth - 1, currentDay);
		titleText.setOnClickListener(new ClockDatePickerListener(this));
	}

	private void initGrid() {
		calendarGrid = (GridView) findViewById(R.id.calendargridview);
		calendarGrid.setOnTouchListener(new ClockCalendarTouchListener(this));
		calendarGrid.setOnItemClickListener(new ClockDayClickListener(this));
	}

	private void initBackButton() {
		backButton = (ImageView) findViewById(R.id.clock_back);
		backButton.setOnClickListener(new ClockCloseListener(this));
	}

	private void initAlarmList() {
		alarmListView = (ListView) findViewById(R.id.list_alarm);
		try {
			alarms = alarmStore.loadAlarms(this);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		alarmAdapter = new AlarmListAdapter(alarms, this);
		alarmListView.setAdapter(alarmAdapter);
		alarmListView.setOnTouchListener(new ClockPanelTouchListener(this));
		alarmListView.setOnItemClickListener(new ClockAlarmItemListener(this));
	}

	public void initAddButton() {
		addLayout = (RelativeLayout) findViewById(R.id.home_bottom_add_layout);
		addLayout.setOnClickListener(new ClockAlarmAddListener(this));
	}

	/**
	 * The title reads the adapter's shown year and month rather than the current fields, so it
	 * follows paging.
	 */
	public void setTitleText(TextView textView) {
		StringBuffer title = new StringBuffer();
		title.append(calendarAdapter.getShowYear()).append("年")
				.append(calendarAdapter.getShowMonth()).append("月").append("\t");
		textView.setText(title);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * The picker's month is 0-based; the title, adapter and currentMonth get month + 1. This
	 * adapter is built without the page offsets, and paging restarts from the picked month.
	 */
	@Override
	public void onDateSet(DatePickerDialog dialog, int year,
			int month, int day) {
		initGrid();
		titleText.setText(new StringBuilder(String.valueOf(year))
				.append("年").append(month + 1).append("月").toString());
		calendarAdapter = new CalendarAdapter(this, getResources(), year,
				month + 1, day);
		calendarGrid.setAdapter(calendarAdapter);
		currentYear = year;
		currentMonth = month + 1;
		currentDay = day;
		pageOffset = 0;
	}

	/**
	 * Shrinks the grid to one row plus 2 px and hides every cell outside the selected day's week.
	 * getWeekRow's value is treated as a 1-based row: only cells with j / 7 == i - 1 keep their
	 * size. For i = 3, cells 14 to 20 stay and the other 35 become 1 x 0. Any exception, such as a
	 * missing child before layout, is printed and leaves expanded unchanged.
	 */
	public void collapseRows() {
		try {
			if (rowHeight == 0) {
				rowHeight = calendarGrid.getChildAt(0).getHeight();
				// expandedHeight is six rows; fullHeight, seven rows, is computed alongside it.
				expandedHeight = rowHeight * 6;
				fullHeight = rowHeight * 7;
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) calendarGrid
					.getLayoutParams();
			layoutParams.height = (2 + rowHeight);
			calendarGrid.setLayoutParams(layoutParams);
			int i = calendarHelper.getWeekRow(calendarAdapter.getSelectedDate());
			// hide every row of the 6x7 grid except the one holding the selected day
			for (int j = 0;; j++) {
				if (j >= 42) {
					expanded = false;
					return;
				}
				if ((j / 7 <= i - 2) || (j / 7 > i - 1))
					calendarGrid.getChildAt(j).setLayoutParams(
							new AbsListView.LayoutParams(1, 0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the grid to six row heights and rebuilds the adapter at the selected year, month
	 * and day without page offsets, so the grid fetches its cells anew after collapseRows shrank
	 * them. The grid needs at least one laid-out cell when rowHeight is still 0.
	 */
	public void expandRows() {
		if (rowHeight == 0) {
			rowHeight = calendarGrid.getChildAt(0).getHeight();
			expandedHeight = rowHeight * 6;
			fullHeight = rowHeight * 7;
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) calendarGrid
				.getLayoutParams();
		layoutParams.height = expandedHeight;
		calendarGrid.setLayoutParams(layoutParams);
		calendarAdapter = new CalendarAdapter(this, getResources(),
				Integer.parseInt(calendarAdapter.getSelectedYear()),
				Integer.parseInt(calendarAdapter.getSelectedMonth()),
				Integer.parseInt(calendarAdapter.getSelectedDay()));
		calendarGrid.setAdapter(calendarAdapter);
		expanded = true;
	}

	/**
	 * Zeroes both static offsets before rebuilding, so the new adapter and later swipes count from
	 * today's month.
	 */
	public void resetToToday() {
		int j = pageOffset;
		int k = baseOffset;
		pageOffset = 0;
		baseOffset = 0;
		initGrid();
		currentYear = Integer.parseInt(todayString.split("-")[0]);
		currentMonth = Integer.parseInt(todayString.split("-")[1]);
		currentDay = Integer.parseInt(todayString.split("-")[2]);
		calendarAdapter = new CalendarAdapter(this, getResources(), pageOffset,
				baseOffset, currentYear, currentMonth, currentDay);
		calendarGrid.setAdapter(calendarAdapter);
		setTitleText(titleText);
	}

	/**
	 * Refills the same list object the adapter holds, so notifyDataSetChanged is enough, and
	 * rebuilds the month at the selected day so its reminder marks follow. Request and result codes
	 * are ignored. A ParseException leaves the list empty.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		calendarAdapter = new CalendarAdapter(this, getResources(),
				Integer.parseInt(calendarAdapter.getSelectedYear()),
				Integer.parseInt(calendarAdapter.getSelectedMonth()),
				Integer.parseInt(calendarAdapter.getSelectedDay()));
		calendarGrid.setAdapter(calendarAdapter);
		try {
			alarms.removeAll(alarms);
			List storedAlarms = alarmStore.loadAlarms(this);
			for (int i = 0;; i++) {
				if (i >= storedAlarms.size()) {
					alarmAdapter.notifyDataSetChanged();
					return;
				}
				alarms.add(storedAlarms.get(i));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);
		todayLayout = (LinearLayout) findViewById(R.id.toptoday);
		todayLayout.setOnClickListener(new ClockTodayListener(this));
		savedBundle = new Bundle();
		intentExtras = getIntent().getExtras();
		initBackButton();
		initCalendar();
		initAlarmList();
		initAddButton();
		showUnclockPrompt();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * The vertical and horizontal checks are independent, so one diagonal fling can both resize
	 * and page. An upward move of more than 70 px collapses and a downward one expands. Moving
	 * left by more than 200 px shows the next month, and moving right by more than 150 px shows
	 * the previous one. For example, e1.x 500 and e2.x 250 give 250 > 200, so pageOffset rises by
	 * one. Only a page change returns true.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean bool;
		if (e1.getY() - e2.getY() > 70.0F)
			collapseRows();
		else if (e1.getY() - e2.getY() < -70.0F)
			expandRows();
		if (e1.getX() - e2.getX() > 200.0F) {
			initGrid();
			pageOffset = 1 + pageOffset;
			// Each page keeps currentYear and currentMonth as the base and passes the accumulated
			// pageOffset plus the previously selected day number.
			calendarAdapter = new CalendarAdapter(this, getResources(),
					pageOffset, baseOffset, currentYear, currentMonth,
					Integer.parseInt(calendarAdapter.getSelectedDay()));
			calendarGrid.setAdapter(calendarAdapter);
			setTitleText(titleText);
			calendarGrid.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.left_in));
			bool = true;
		} else if (e1.getX() - e2.getX() < -150.0F) {
			initGrid();
			pageOffset = -1 + pageOffset;
			calendarAdapter = new CalendarAdapter(this, getResources(),
					pageOffset, baseOffset, currentYear, currentMonth,
					Integer.parseInt(calendarAdapter.getSelectedDay()));
			calendarGrid.setAdapter(calendarAdapter);
			setTitleText(titleText);
			calendarGrid.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.right_in));
			bool = true;
		} else {
			bool = false;
		}
		return bool;
	}

	/**
	 * Back sets result 5, finishes and returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(5, new Intent());
			finish();
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * With touchMode at its default 0, every down expands the grid.
	 * Returns the expanded state.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchMode == 0)
				expandRows();
			break;
		}
		return expanded;
	}
}

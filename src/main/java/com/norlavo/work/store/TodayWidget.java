/*
 * Drives a "today" panel inside a host activity: date, clock with AM/PM, countdown to the next
 * alarm, today's alarms and a daily tip. The constructor finds views first, since every later step
 * writes to them. initViews builds the AM/PM indicator and calendar before registering the time
 * receivers, which draw the clock at once. Ticks and 12/24 changes come back through
 * TimeTickReceiver and TimeChangeObserver. The tip is fetched or read from the todayinfo
 * preferences, SubscribeCallback writes it back, and unregisterReceivers undoes the registration.
 */
package com.norlavo.work.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.adapter.AlarmListAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.AlarmTypes;
import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.HttpClient;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodayWidget {
	private TextView dateView;
	private TextView timeView;
	private TextView reminderView;
	private ListView alarmListView;
	private AmPmIndicator amPmIndicator;
	private String dateTemplate;
	private String timeTemplate;
	public BroadcastReceiver timeReceiver;
	public ContentObserver timeObserver;
	public TextView temperatureView;
	public TextView weatherView;
	public LinearLayout weatherLayout;
	TextView subscribeTitleView;
	TextView subscribeContentView;
	Calendar calendar;
	/**
	 * Created with the constructing thread's looper; TimeTickReceiver posts clock updates to it so
	 * they run on that thread.
	 */
	final Handler handler = new Handler();
	/**
	 * 1-based role read from preferences; it picks which person's age group the tip query uses.
	 */
	int role;
	private SharedPreferences prefs;
	private Button closeButton;
	/**
	 * Each widget keeps its own host, so a second screen's widget does not take over the first
	 * one's receivers or close button.
	 */
	Context hostContext;
	Activity hostActivity;
	String createTime;
	/**
	 * Launch count kept by the application; when it is 3 or more at refresh, the tip views are
	 * cleared.
	 */
	private int launchCount;
	private AppApplication app;
	private static final Typeface clockTypeface = Typeface
			.createFromFile("/system/fonts/AndroidClock.ttf");
	private static final Typeface clockHighlightTypeface = Typeface
			.createFromFile("/system/fonts/AndroidClock_Highlight.ttf");
	private AlarmTypes alarmTypes = new AlarmTypes();
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private HttpClient requestClient = new HttpClient();
	ReplyParser dataParser = new ReplyParser();
	SharedPreferences todayPrefs;
	private PersonHelper personHelper = new PersonHelper();
	private AgeCalculator ageCalculator = new AgeCalculator();
	private AlarmStore alarmStore = new AlarmStore();

	public TodayWidget(Activity activity, Context context) {
		hostActivity = activity;
		hostContext = context;
		todayPrefs = hostContext.getSharedPreferences("todayinfo",
				Context.MODE_PRIVATE);
		app = AppApplication.getInstance();
		launchCount = app.getLaunchCount();

		initViews();
		updateDate();
		updateCountdown();
		updateAlarms();
		refreshSubscribe();

	}

	final View findView(int id) {
		return hostActivity.findViewById(id);
	}

	private String getStringRes(int id) {
		return hostActivity.getString(id);
	}

	private void initViews() {
		dateView = (TextView) findView(R.id.date);
		dateTemplate = getStringRes(R.string.month_day_year);

		timeView = (TextView) findView(R.id.time);
		reminderView = (TextView) findView(R.id.tv_reciwall);
		alarmListView = (ListView) findView(R.id.list_todayalarm);

		subscribeTitleView = (TextView) findView(R.id.Subscribetitle);
		subscribeContentView = (TextView) findView(R.id.SubscribeContent);

		temperatureView = (TextView) findView(R.id.tv_current_temperature);
		weatherView = (TextView) findView(R.id.tv_weather);
		weatherLayout = (LinearLayout) findView(R.id.lay_weather);
		closeButton = (Button) findView(R.id.bt_close);
		TextPaint paint = closeButton.getPaint();
		paint.setFakeBoldText(true);
		closeButton.setOnClickListener(new CloseClickListener(this));
		// No typeface is passed, so the indicator keeps its layout font.
		amPmIndicator = new AmPmIndicator(this, null);

		// Must exist before registerTimeReceivers, whose updateTime call writes into it.
		calendar = Calendar.getInstance();
		// Sets timeTemplate, which the updateTime call at the end of registration needs.
		updateAmPm();

		registerTimeReceivers();
	}

	private void updateDate() {
		if (dateView != null) {
			dateView.setText(DateFormat.format(dateTemplate, new Date()));
		}
	}

	private void updateAlarms() { // 加载提醒清单
		try {
			List<Alarm> items = alarmStore.loadAlarms(hostContext);
			List<Alarm> arrangedList = new ArrayList<Alarm>();
			if (items.size() > 0) {
				Calendar calendar = Calendar.getInstance(); // 当前日期
				calendar.setTime(new Date()); // 当前时间
				int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
				int alarmDay = 1;
				for (int i = 0; i < items.size(); i++) {
					calendar.clear();
					calendar.setTime(items.get(i).getTime());
					alarmDay = calendar.get(Calendar.DAY_OF_MONTH); // 提醒日期
					int dayDif = currentDay - alarmDay;
					// Example: today is the 14th, so an alarm on the 14th has dayDif 0 and is
					// kept, while one on the 12th gives 2 and is skipped.
					if (dayDif == 0) {
						arrangedList.add(items.get(i));
					}
				}

				// With no alarm for today a single placeholder row is shown, as in the branch for
				// an empty store.
				if (arrangedList.size() == 0) {
					Alarm alarmItem = new Alarm();
					alarmItem.setTitle("今日无大事");
					alarmItem.setContent("");
					arrangedList.add(alarmItem);
				} else if (arrangedList.size() > 3) {
					ViewGroup.LayoutParams params = alarmListView
							.getLayoutParams();
					final float scale = hostContext.getResources()
							.getDisplayMetrics().scaledDensity; // 调整listview高度
					int pixels = (int) (150 * scale + 0.5f);
					params.height = pixels;
					alarmListView.setLayoutParams(params); // 给listview设定高度
				}

				AlarmListAdapter alarmAdapter = new AlarmListAdapter(arrangedList,
						hostContext);
				alarmListView.setAdapter(alarmAdapter);
			} else {
				Alarm alarmItem = new Alarm();
				alarmItem.setTitle("今日无大事");
				alarmItem.setContent("");
				arrangedList.add(alarmItem);

				AlarmListAdapter alarmAdapter = new AlarmListAdapter(arrangedList,
						hostContext);
				alarmListView.setAdapter(alarmAdapter);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void updateCountdown() {
		Alarm alarmInfo;
		try {
			alarmInfo = alarmStore.getNextAlarm(hostContext);
			// The reminder reads as days left until the next alarm's title, and the alarm store is
			// told it was shown; with no next alarm the text is blanked.
			if (alarmInfo != null) { // 有下一个提醒事项
				reminderView.setText("距离" + alarmInfo.getTitle() + "还有"
						+ alarmInfo.getDaysLeft() + "天");
				alarmStore.markReminderShown(hostContext);
			} else {
				reminderView.setText("");
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	private void fetchSubscribe() { // 从网络加载今日提示
		try {
			String queryId = "JK0005";
			List<PersonInfo> items = personHelper.queryAll(hostContext);
			// Defaults to the first person's age group; role N picks person N-1, so role 2 uses
			// items.get(1). An empty list throws here, the exception is caught below, and no
			// request is sent.
			String age = items.get(0).getAgeGroup();
			for (int i = 0; i < items.size(); i++) {
				int val = i + 1;
				if (role == val) {
					age = items.get(i).getAgeGroup();
					break;
				}
			}

			// Builds QUERY_URL followed by queryid=JK0005&agegroup= and the chosen age group; the
			// reply goes to SubscribeCallback.
			String URI = new StringBuilder(ApiUrls.QUERY_URL).append("queryid=")
					.append(queryId).append("&").append("agegroup=")
					.append(age).toString();

			requestClient.request(URI, new SubscribeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void updateAmPm() { // 更新时间显示格式
		// 24-hour mode uses "kk:mm" and hides the marker, while 12-hour mode uses "h:mm" and shows
		// it, so visibility follows the chosen template.
		timeTemplate = DateFormat.is24HourFormat(hostContext) ? "kk:mm"
				: "h:mm";
		amPmIndicator.setIndicatorVisible(timeTemplate.equals("h:mm"));
	}

	final void updateTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		CharSequence newTime = DateFormat.format(timeTemplate, calendar);
		timeView.setText(newTime);
		// AM_PM is 0 for AM, so 09:30 shows the AM string and 21:30 the PM string.
		amPmIndicator.updateIndicatorText(calendar.get(Calendar.AM_PM) == 0);
	}

	private void registerTimeReceivers() {
		// The null checks keep a repeat call from registering a second receiver or observer.
		if (timeReceiver == null) {
			timeReceiver = new TimeTickReceiver(this);
			// Register for Intent broadcasts for the clock and date
			// change.
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			hostContext.registerReceiver(timeReceiver, filter);
		}
		if (timeObserver == null) {
			timeObserver = new TimeChangeObserver(this);
			// Told when the 12/24-hour setting changes.
			hostContext.getContentResolver().registerContentObserver(
					Settings.System.getUriFor(Settings.System.TIME_12_24), true, timeObserver);
		}
		// Draws the clock once now instead of waiting for the next tick.
		updateTime();
	}

	public void refreshSubscribe() {

		// createTime is also what SubscribeCallback stores, so a later refresh on the same day
		// matches it.
		createTime = DateUtil.today(); // 当前日期
		String title, content;
		prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
		String listrole = getStringRes(R.string.list_role);
		// The preference holds the role as a string, defaulting to "1"; a non-numeric value throws
		// NumberFormatException out of this method.
		role = Integer.parseInt(prefs.getString(listrole, "1"));
		// With no tip cached yet there is no date, so the first refresh fetches.
		String theoldDate = todayPrefs.getString("createtime", "");

		// A new day or a changed role fetches the tip. Otherwise, while launchCount is under 3,
		// the cached tip is shown, with defaults for any missing field.
		if (!theoldDate.equals(createTime)) { // 重新加载
			fetchSubscribe();
		} else {
			if (role != todayPrefs.getInt("role", 1)) {
				fetchSubscribe();
			} else {
				if (launchCount < 3) { // 取缓存
					title = todayPrefs.getString("title", "共同成长计划");
					content = todayPrefs.getString("content", "用户就是合伙人");
					subscribeTitleView.setText(title);
					subscribeContentView.setText(content);
				}
			}

		}

		// Once launchCount reaches 3 the tip views are blanked after the branch above; the count
		// is then incremented and stored in the application.
		if (launchCount >= 3) {
			subscribeTitleView.setText("");
			subscribeContentView.setText("");
		}
		launchCount++;
		app.setLaunchCount(launchCount);

	}

	public void unregisterReceivers() {
		if (timeReceiver != null) {
			hostContext.unregisterReceiver(timeReceiver);
		}
		if (timeObserver != null) {
			hostContext.getContentResolver().unregisterContentObserver(
					timeObserver);
		}
		// Nulling both lets a later registration start fresh and makes a second unregister call do
		// nothing.
		timeObserver = null;
		timeReceiver = null;
	}

}

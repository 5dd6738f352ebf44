/*
 * Runs the main screen: a bottom bar of four tabs that swaps fragments inside R.id.content, under
 * an action bar with a custom header view. onCreate works in a fixed order: layout and action bar,
 * database, message receiver, views, badge, then the first tab. It then asks the locator for a
 * position, schedules a version check, uploads screen-time data and today's step record when
 * logged in and online, and starts two services. Tab clicks and IndexSelectListener callers both
 * go through onSelected, which hides every fragment made so far and adds or shows one.
 * onActivityResult handles results from other screens: a chosen city reloads the weather, and an
 * alarm result updates the home badge.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.base.database.CityWeatherRequest;
import com.norlavo.base.database.DataUploader;
import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.base.database.LocationHelper;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.ScreenTimeStore;
import com.norlavo.base.database.UserStore;
import com.norlavo.base.service.FloatingWindowService;
import com.norlavo.base.service.ScreenLockService;
import com.norlavo.base.view.BadgeView;
import com.norlavo.base.view.ChildViewPager;
import com.norlavo.work.fragment.ColdPlayFragment;
import com.norlavo.work.fragment.ForumFragment;
import com.norlavo.work.fragment.IndexSelectListener;
import com.norlavo.work.fragment.NewsChannelFragment;
import com.norlavo.work.fragment.PersonViewFragment;
import com.norlavo.work.fragment.PersonalFragment;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.StepRecord;
import com.norlavo.work.store.DbHelper;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each tab fragment is created on first selection and then kept, hidden or shown, so it keeps its
 * state between tab switches.
 */
public class IndexActivity extends SherlockFragmentActivity implements
		View.OnClickListener, IndexSelectListener 
{
	String cityName;//城市名称
	TextView cityTextView;//城市名称文本框
	public ChildViewPager viewPager;//ViewPager控件
	private SharedPreferences settings;
	public AppApplication app;//自定义Application
	ActionBar actionBar;//自定栏Actionbar控件
	TextView headerText;
	FragmentManager fragmentManager;//Fragment管理器
	com.norlavo.stub.task.TaskDispatcher requestManager;
	NetworkChecker networkChecker;//网络检查器
	/**
	 * Guards the screen-time upload in onCreate so it runs at most once per instance.
	 */
	private boolean uploadDone = false;//标注boolean
	PersonViewFragment homeFragment;//首页Fragment
	private ColdPlayFragment coldPlayFragment;
	private ForumFragment forumFragment;
	PersonalFragment myFragment;//我的Fragment
	private NewsChannelFragment newsChannelFragment;

	private LinearLayout homepageTab; //首页TAB
	private LinearLayout coldplayTab;
	private LinearLayout forumTab;
	private LinearLayout personalTab;//我的TAB

	/*底部导航栏*/
	ImageView homepageIcon;//首页图标
	private ImageView coldplayIcon;
	private ImageView forumIcon;
	private ImageView personalIcon;//我的图标
	TextView homepageLabel;//首页文字
	private TextView coldplayLabel;
	private TextView forumLabel;
	private TextView personalLabel;//我的文字
	/**
	 * Person list taken from the home fragment after it returns from another screen.
	 */
	private List homeList;
	/**
	 * Replaced by the stored alarms when a screen returns result code 5.
	 */
	private List records = new ArrayList();
	private boolean loaded = false;
	/**
	 * Number of stored alarms whose state is 0, counted on result code 5.
	 */
	private int unreadCount;//未读数
	private AlarmStore alarmStore = new AlarmStore();
	AlertDialog.Builder dialogBuilder = null;//对话框
	CityNameHelper cityNameHelper = new CityNameHelper();//城市记录
	private BadgeView badgeView;//私信提示框
	private UserStore userStore = new UserStore();
	private DataUploader uploader;//上传工具
	LocationHelper locator;//定位器
	VersionChecker versionChecker = new VersionChecker(this);
	private UserPrefs userPrefs = null;
	private ScreenTimeStore screenTimeStore = new ScreenTimeStore();
	private MessageReceiver messageReceiver;
	private PrivateMessageStore messageStore = new PrivateMessageStore();//私信工厂类
	private PersonHelper personHelper = new PersonHelper();
	String temperature, weatherText, weekDayName;
	Time currentTime;

	/**
	 * Receives the reply to the step upload queued by uploadSteps.
	 */
	Handler stepHandler = new StepSyncResultHandler(this);//同步结果处理器
	Handler updateCheckHandler = new UpdateCheckHandler(this);
	/**
	 * Set in onCreate, then replaced with a new WeatherUpdateHandler each time a city comes back
	 * from the city chooser or the locator.
	 */
	public static Handler cityHandler = null;//城市处理器
	/**
	 * True between onResume and onPause. It is static, so it reflects whichever instance was
	 * resumed or paused last.
	 */
	public static boolean resumed = false;


	/**
	 * 根据天气描述获取对应的图标资源
	 * @param weatherDesc
	 * @return
	 */
	static int getWeatherIconRes(String weatherDesc) {
		// Matching runs top to bottom and the first hit wins, so order decides overlaps. For
		// example, "大暴雨" holds "暴雨" but not "大雨", so it gets the rain-storm icon. A text matching
		// nothing keeps the fine-weather default, and a null text throws.
		int result = R.drawable.weather_icon_fine;

		// Only the part before the first "转" is matched, so "小雨转多云" becomes "小雨" and gets the
		// small-rain icon.
		if (weatherDesc.contains("转")) {
			weatherDesc = weatherDesc.substring(0, weatherDesc.indexOf("转"));
		}

		if (weatherDesc.contains("晴")) {
			// 晴天使用默认图标
		} else if (weatherDesc.contains("多云")) {
			result = R.drawable.weather_icon_cloudy;
		} else if (weatherDesc.contains("阴")) {
			result = R.drawable.weather_icon_overcast;
		} else if (weatherDesc.contains("雷")) {
			result = R.drawable.weather_icon_thunder_storm;
		} else if (weatherDesc.contains("小雨")) {
			result = R.drawable.weather_icon_rain_small;
		} else if (weatherDesc.contains("中雨")) {
			result = R.drawable.weather_icon_rain_middle;
		} else if (weatherDesc.contains("大雨")) {
			result = R.drawable.weather_icon_rain_big;
		} else if (weatherDesc.contains("暴雨")) {
			result = R.drawable.weather_icon_rain_storm;
		} else if (weatherDesc.contains("雨夹雪")) {
			result = R.drawable.weather_icon_rain_snow;
		} else if (weatherDesc.contains("冻雨")) {
			result = R.drawable.weather_icon_sleet;
		} else if (weatherDesc.contains("小雪")) {
			result = R.drawable.weather_icon_snow_small;
		} else if (weatherDesc.contains("中雪")) {
			result = R.drawable.weather_icon_snow_middle;
		} else if (weatherDesc.contains("大雪")) {
			result = R.drawable.weather_icon_snow_big;
		} else if (weatherDesc.contains("暴雪")) {
			result = R.drawable.weather_icon_snow_storm;
		} else if (weatherDesc.contains("冰雹")) {
			result = R.drawable.weather_icon_hail;
		} else if (weatherDesc.contains("雾") || weatherDesc.contains("霾")) {
			result = R.drawable.weather_icon_fog;
		} else if (weatherDesc.contains("沙尘暴") || weatherDesc.contains("浮尘")
				|| weatherDesc.contains("扬沙")) {
			result = R.drawable.weather_icon_sand_storm;
		}

		return result;
	}

	/**
	 * 隐藏所有Fragment
	 */
	void hideAllFragments(FragmentTransaction transaction) {
		// These animations apply only to the hide operations added next. onSelected sets
		// right_in/right_out again before its add or show, so the shown fragment animates
		// differently.
		transaction.setCustomAnimations(R.anim.right_out, R.anim.right_out);
		// Each fragment stays null until its tab is first chosen, so only fragments that exist are
		// hidden.
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (coldPlayFragment != null) {
			transaction.hide(coldPlayFragment);
		}
		if (forumFragment != null) {
			transaction.hide(forumFragment);
		}
		if (myFragment != null) {
			transaction.hide(myFragment);
		}
		if (newsChannelFragment != null) {
			transaction.hide(newsChannelFragment);
		}
	}

	/**
	 * 立即上传
	 */
	private void uploadSteps(String operation, String date) {
		// Sends at most one record: today's StepRecord row for the date, wrapped as
		// {"stepList":[{...}]} and posted as the form field "list". The server reply goes to
		// stepHandler.
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		int personId = personHelper.getCurrentPersonId(getApplicationContext());
		List list = null;
		try {
			// A failed query leaves list null, which is then treated like an empty result.
			list = DbHelper.query(StepRecord.class, "today",
					new String[] { date });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No record for the date, or a failed query, means nothing is sent.
		if (list == null || list.isEmpty()) {
			return;
		} else if (list.size() == 1) {
			// The step count is stored as text. Text that is not a number throws
			// NumberFormatException, which nothing here catches.
			int step = Integer
					.parseInt(((StepRecord) list.get(0)).getStep());
			int rowid = ((StepRecord) list.get(0)).getRowId();

			// A day with zero steps uploads nothing.
			if (step == 0) {
				return;
			}
			try {
				JSONObject obj = new JSONObject();
				obj.put("id", rowid);
				obj.put("personid", personId);
				obj.put("createdate", date);
				obj.put("step", step);

				obj.put("slimdistance", ((StepRecord) list.get(0))
						.getSlimDistance());
				obj.put("slimheat", ((StepRecord) list.get(0)).getSlimHeat());
				obj.put("slimtodayheat", ((StepRecord) list.get(0))
						.getSlimTodayHeat());
				obj.put("slimtodayweight", ((StepRecord) list.get(0))
						.getSlimTodayWeight());
				obj.put("slimtotalheat", ((StepRecord) list.get(0))
						.getSlimTotalHeat());
				obj.put("slimtotalweight", ((StepRecord) list.get(0))
						.getSlimTotalWeight());
				// onCreate passes "insert" here.
				obj.put("flag", operation);

				array.put(obj);

				object.put("stepList", array);
				// The request body is a list of maps. Its one map holds the whole JSON text under
				// the key "list".
				List pairs = new ArrayList();
				Map bodyValue = new HashMap();
				bodyValue.put("list", object.toString());
				pairs.add(bodyValue);
				RequestQueue.add(new HttpRequest(stepHandler,
						"hslogin/uploadStep.action?", null, pairs));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Two or more rows for the same date are logged and nothing is sent.
			Log.v("xf", "出错了！");
		}
	}

	/**
	 * 【第二步】绑定控件
	 */
	private void bindViews() {
		// Must run before resetTabColors, showUnreadBadge and onSelected, because they all use the
		// icon and label fields set here.
		homepageTab = (LinearLayout) findViewById(R.id.homepage); // 找到首页布局
		homepageIcon = (ImageView) findViewById(R.id.homepageImg);// 找到首页图标
		homepageLabel = (TextView) findViewById(R.id.homepageTxt);// 找到首页标签


		coldplayTab = (LinearLayout) findViewById(R.id.coldplay); // 找到coldplay布局
		coldplayIcon = (ImageView) findViewById(R.id.coldplayImg);// 找到coldplay图标
		coldplayLabel = (TextView) findViewById(R.id.coldplayTxt);// 找到coldplay标签

		forumTab = (LinearLayout) findViewById(R.id.forum); // 找到forum布局
		forumIcon = (ImageView) findViewById(R.id.forumImg);// 找到forum图标
		forumLabel = (TextView) findViewById(R.id.forumTxt);// 找到forum标签

		personalTab = (LinearLayout) findViewById(R.id.personal); // 找到我的布局
		personalIcon = (ImageView) findViewById(R.id.personalImg);// 找到我的图标
		personalLabel = (TextView) findViewById(R.id.personalTxt);// 找到我的标签

		// All four tabs report to onClick, which turns the view id into a tab index.
		homepageTab.setOnClickListener(this);
		coldplayTab.setOnClickListener(this);
		forumTab.setOnClickListener(this);
		personalTab.setOnClickListener(this);
	}

	/**
	 * 重置TAB颜色
	 */
	final void resetTabColors() {
		// Puts every tab back to its normal icon and grey label, so onSelected only has to
		// highlight the chosen one.
		homepageIcon.setImageResource(R.drawable.main_index_search_normal);// 切换图片
		homepageLabel.setTextColor(Color.parseColor("#9fa0a2")); // 标签变灰
		coldplayIcon.setImageResource(R.drawable.main_index_tuan_normal);
		coldplayLabel.setTextColor(Color.parseColor("#9fa0a2"));
		forumIcon.setImageResource(R.drawable.main_index_checkin_normal);
		forumLabel.setTextColor(Color.parseColor("#9fa0a2"));
		personalIcon.setImageResource(R.drawable.main_index_my_normal);
		personalLabel.setTextColor(Color.parseColor("#9fa0a2"));
	}

	/**
	 * 加载城市数据
	 */
	final void loadCityData() {
		// cityName must already hold the city, because it is copied into the CityWeatherRequest
		// parameters here. The actual work then runs in CityWeatherRunnable on a new thread, so
		// the UI thread does not wait for it.
		requestManager.register(this);
		requestManager.getDispatcher().params(CityWeatherRequest.class).put("city", cityName);
		requestManager.getDispatcher().params(CityWeatherRequest.class).put("from", "IndexActivity");
		Thread thread = new Thread(new CityWeatherRunnable(
				this));
		thread.start();// 启动线程
	}

	/**
	 * onDestroy unregisters this receiver, so each instance registers exactly one.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The highest priority an IntentFilter accepts, so this receiver runs first for
		// ordered broadcasts of this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.yp.hens.activity.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	/**
	 * 设置ActionBar布局
	 */
	public void setActionBarLayout(int layout_id) {
		// If there is no action bar, nothing is inflated and headerText stays null.
		actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(layout_id, null);
			headerText = (TextView) v.findViewById(R.id.header_temperature);
			// MATCH_PARENT on both sides makes the custom view fill the whole bar.
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT);
			actionBar.setCustomView(v, layout);
		}
	}

	/**
	 * 头部按钮事件监听器
	 */
	public void actionBaronClick(View v) 
	{
		// Only the city button is handled. It opens the city chooser with request code 1, and the
		// chosen city comes back through onActivityResult.
		switch (v.getId()) 
		{			
			case R.id.Search_city://头部城市按钮 listview
				Intent in = new Intent(this, CityChooseActivity.class);
				startActivityForResult(in, 1);//跳转城市页并返回intent结果
				break;
			default:
				break;
		}
	}

	/**
	 * 显示私信提示标.<br>
	 */
	public void showUnreadBadge() {
		// The badge is attached to the personal tab icon once; later calls update it.
		if (badgeView == null) {
			badgeView = new BadgeView(this, personalIcon);
		}
		// The count is read fresh on every call, so calling this again after new messages arrive
		// updates the badge.
		int count = messageStore.getUnreadCount(this);
		// A count of zero leaves the badge text unset and the badge hidden.
		if (count != 0) {
			badgeView.setText(count + "");
			badgeView.setTextSize(10);
			badgeView.show();//显示
		} else {
			badgeView.hide();//隐藏
		}
		messageStore.ensureTable(this);
	}

	@Override
	public void onSelected(int index) {
		// Indexes 0, 1, 2 and 4 have their own cases; 3 and any other value fall to the personal
		// tab. The default sits before case 4, but a switch still matches 4 exactly, and the
		// default ends with break, so nothing falls through.
		resetTabColors();
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();// 开启一个Fragment事务
		hideAllFragments(transaction);
		switch (index) {
		case 0:// 首页
			homepageIcon
					.setImageResource(R.drawable.main_index_search_pressed);// 切换为按钮高亮状态
			homepageLabel.setTextColor(getResources().getColor(R.color.orange));
			if (homeFragment == null) {// 如果首页fragment为空
				homeFragment = new PersonViewFragment();
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.add(R.id.content, homeFragment);// 添加到事务
			} else {
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.show(homeFragment);// 显示该组件
			}
			// Only the home tab shows the action bar. Case 1 leaves it as the previous tab set it,
			// while the other tabs hide it.
			if (actionBar != null) {
				actionBar.show();
			}
			break;
		// onClick never passes 1, so ColdPlayFragment appears only when another caller of this
		// listener asks for it.
		case 1:
			coldplayIcon
					.setImageResource(R.drawable.main_index_tuan_pressed);
			coldplayLabel.setTextColor(getResources().getColor(R.color.orange));
			if (coldPlayFragment == null) {// 如果团购fragment为空
				coldPlayFragment = new ColdPlayFragment();
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.add(R.id.content, coldPlayFragment);// 添加到事务
			} else {
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.show(coldPlayFragment);// 显示该组件
			}
			break;
		case 2:
			forumIcon.setImageResource(R.drawable.main_index_checkin_pressed);
			forumLabel.setTextColor(getResources().getColor(R.color.orange));
			if (forumFragment == null) {// 如果签到fragment为空
				forumFragment = new ForumFragment();
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.add(R.id.content, forumFragment);// 添加到事务
			} else {
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.show(forumFragment);// 显示该组件
			}
			if (actionBar != null) {
				actionBar.hide();
			}
			break;
		default:// 我的
			personalIcon.setImageResource(R.drawable.main_index_my_pressed);
			personalLabel.setTextColor(getResources().getColor(R.color.orange));
			if (myFragment == null) // 如果我的fragment为空
			{
				myFragment = new PersonalFragment();// 创建新的Fragment
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.add(R.id.content, myFragment);// 添加到事务
			} else {
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.show(myFragment);// 显示该组件
			}
			if (actionBar != null) {
				actionBar.hide();
			}
			break;
		// The news channel tab highlights the coldplay icon because the coldplay button opens this
		// index.
		case 4:
			coldplayIcon
					.setImageResource(R.drawable.main_index_tuan_pressed);
			coldplayLabel.setTextColor(getResources().getColor(R.color.orange));
			if (newsChannelFragment == null) {
				newsChannelFragment = new NewsChannelFragment();
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.add(R.id.content, newsChannelFragment);// 添加到事务
			} else {
				transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
				transaction.show(newsChannelFragment);// 显示该组件
			}
			if (actionBar != null) {
				actionBar.hide();
			}
			break;
		}
		// Each call runs one transaction: every fragment hidden, then one added or shown.
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 with result 10 refreshes the news channels, if their tab was made in this
		// instance. Every other result goes through the home fragment instead.
		if (1 == requestCode && 10 == resultCode) {
			if (newsChannelFragment != null) newsChannelFragment.refreshChannels();
		} else {
			// The home fragment is made here if absent, so the fields read from it below have an
			// object to read.
			FragmentTransaction transaction = fragmentManager.beginTransaction(); // 开启一个Fragment事务
			if (homeFragment == null) // 如果首页fragment为空
			{
				homeFragment = new PersonViewFragment();// 创建新的Fragment
				transaction.add(R.id.content, homeFragment);// 添加到事务
			} else {
				transaction.show(homeFragment);// 显示该组件
			}
			transaction.commit();
			homeList = homeFragment.getPersons();
			viewPager = homeFragment.getPersonPager();
			// Result code 1 carries the city picked in the chooser.
			if (resultCode == 1) // 发送回了城市信息
			{
				cityTextView = (TextView) findViewById(R.id.Search_city_txt);
				if (cityTextView != null && data != null) // 如果城市控件不为空且意图不为空
				{
					// The chooser must put a "city" extra. If it is missing, toString on null
					// throws.
					String city = data.getSerializableExtra("city").toString();// 获取城市名称
					cityTextView.setText(city); // 设置城市文本框值
					cityName = city;
					// The static handler is replaced before loadCityData, so the weather result
					// for this city reaches the new handler.
					cityHandler = new WeatherUpdateHandler(
							this);
					loadCityData();
				}
			} else if (resultCode == 5) {
				// The count restarts at zero on each result. For example, three alarms with states
				// 0, 1 and 0 give 2.
				unreadCount = 0;
				try {
					records = alarmStore.loadAlarms(this);
					for (int j = 0; j < records.size(); j++) {
						if (((Alarm) records.get(j)).getState() == 0) {
							++unreadCount;
						}
					}
					Alarm firstRecord = alarmStore.getNextAlarm(this);
					if (firstRecord != null) {
						// The home badge changes only when there is a next alarm, but the reminder
						// is marked as shown either way.
						homeFragment.setClockBadge(firstRecord, unreadCount);
					}
					alarmStore.markReminderShown(this);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if (resultCode == 9) {
				// A saved profile: the home pages are built anew, as message 6 does for a
				// changed person list.
				cityHandler.sendEmptyMessage(6);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The whole task is sent to the background; the activity stays.
		this.moveTaskToBack(true);
	}

	@Override
	/**
	 * 导航栏点击
	 */
	public void onClick(View v) {
		// The coldplay button opens index 4, the news channels, not index 1.
		switch (v.getId()) {
		case R.id.coldplay:
			onSelected(4);
			break;
		case R.id.homepage:
			onSelected(0);
			break;
		case R.id.forum:
			onSelected(2);
			break;
		case R.id.personal:
			onSelected(3);
			break;
		}
	}

	/**
	 * 【第一步】创建界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The content view must be set before the action bar custom view and before bindViews
		// looks up views.
		setContentView(R.layout.activity_indexfragment);// 加载布局
		setActionBarLayout(R.layout.actionbar_home_layout); // 加载了自定义布局
		// The database is opened before uploadSteps queries StepRecord rows later in this method.
		DbHelper.init(this, "handsomestep"); // 初始化数据库
		dialogBuilder = new AlertDialog.Builder(this); // 创建AlertDialog对话框
		uploader = new DataUploader(
				this);
		networkChecker = new NetworkChecker(
				this);
		userPrefs = new UserPrefs(getApplicationContext(), ApiUrls.USER_PREFS_NAME);
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		app = AppApplication.getInstance();
		requestManager = com.norlavo.stub.task.TaskDispatcher.getInstance();
		registerMessageReceiver();
		bindViews();// 绑定布局
		showUnreadBadge();// 显示私信
		// The fragment manager must exist before onSelected(0) starts a transaction.
		fragmentManager = getSupportFragmentManager(); // 获取Fragment管理器
		onSelected(0); // 选择首页
		// Sign-in screens report to cityHandler, so it exists before any location result.
		cityHandler = new WeatherUpdateHandler(this);
		locator = new LocationHelper(getApplicationContext());
		// The location result is handed to IndexLocationCallback.
		locator.requestLocation(new IndexLocationCallback(this));
		Timer timer = new Timer();// 创建计时器
		VersionCheckTask task = new VersionCheckTask(this);
		// TimerTask runs once, 3000 ms after scheduling, on the Timer's own thread and not the UI
		// thread.
		timer.schedule(task, 3000);
		// Records older than two weeks are dropped before the upload below reads the rest.
		screenTimeStore.deleteOldRecords(this);
		// Needs a login and a live connection. uploadDone then stops a second run within this
		// instance.
		if(!uploadDone && app.isLoggedIn() && networkChecker.isConnected()){// 如果没有上传完成且用户已登录且网络状态良好时
			uploader.upload(screenTimeStore);
			uploadDone = true;
		}
		// Both services are started on every onCreate. The floating window service is given its
		// monitor operation through an extra.
		startService(new Intent(this,ScreenLockService.class));
		Intent winIntent = new Intent(this,FloatingWindowService.class);
		winIntent.putExtra("operation", FloatingWindowService.OPERATION_MONITOR);
		startService(winIntent);
		// The app-level flag skips the step upload once it is marked done. Otherwise today's
		// record is sent with the "insert" flag.
		if(!app.isStepUploaded() && app.isLoggedIn() && networkChecker.isConnected()){
			uploadSteps("insert", DateUtil.today());
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy pairs with registerMessageReceiver in onCreate.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
		// The locator may still be null if onCreate stopped before creating it.
		if (locator != null) {
			locator.stop();
		}
	}
	
	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
	}
}

package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.norlavo.base.adapter.WelcomePagerAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.view.AgeWheelDialog;
import com.norlavo.base.view.CircleImageView;
import com.norlavo.base.view.SwitchButton;
import com.norlavo.work.db.PersonProfileSaver;
import com.yp.hens.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * Drives the onboarding pager and the personal-profile form. Each onCreate reads the "FIRST" flag
 * from the "setting" preferences. While it is true, a ViewPager shows the welcome images followed
 * by a form page; otherwise a fullscreen start layout hands off to WelcomeRedirectTask after one
 * second. The form's views are looked up and wired only once that page is reached: through
 * onPageSelected, or, when opened with the "setperson" extra, through a post after layout. Page
 * dots follow swipes and dot taps via selectDot.
 */
public class WelcomeActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	private WelcomePagerAdapter pagerAdapter;
	/**
	 * These are the views shown by the pager, in order: one ImageView per welcomeImages entry,
	 * then the inflated form. When fromSettings is true, only the form is shown.
	 */
	private ArrayList pages;
	private ImageView[] dots;
	/**
	 * This is the index of the dot marking the current page; that dot is the one kept disabled.
	 */
	private int currentDot;
	private CircleImageView myselfImage;
	private CircleImageView childImage;
	EditText myselfBirthInput, childBirthInput, myselfAgeGroupInput,
			childAgeGroupInput, mensesDateInput, childMensesDateInput,
			pickedDateInput, pickedAgeGroupInput;
	private Button welcomeButton;
	/**
	 * Its length fixes the layout: the form page's index equals welcomeImages.length, which is 2
	 * for these two images, and there are length + 1 dots.
	 */
	private static final int[] welcomeImages = { R.drawable.welcome1,
			R.drawable.welcome2 };

	public SharedPreferences preferences;
	Boolean firstLaunch;
	AgeWheelDialog ageWheel;

	private SwitchButton myselfSwitch;
	private SwitchButton childSwitch;
	private String defaultBirthDate;

	int daughterIcon = R.drawable.w_daughter;

	int manIcon = R.drawable.w_man;

	@SuppressLint("SimpleDateFormat")
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 定义日期的格式

	Boolean myselfMale = true, childMale = false;

	AgeCalculator ageHelper = new AgeCalculator();
	PersonHelper personHelper = new PersonHelper();
	AlarmStore alarmStore = new AlarmStore();
	String[] myselfAgeGroups, childAgeGroups;

	private static String databaseDir = "/data/data/com.yp.hens.activity/databases/";
	private static String citiesDbName = "meituan_cities.db";

	PersonProfileSaver profileSaver;
	/**
	 * It is set from the "setperson" intent extra. When true, the pager is cut down to the form
	 * page with a single dot.
	 */
	private Boolean fromSettings = false;

	/**
	 * Returns column 0 of the first AGE_GROUPS row whose column 1 equals ageGroupLabel; "" when no
	 * row matches.
	 */
	String getAgeGroupCode(String ageGroupLabel) {
		// This is the inverse of the lookup in initPersonInputs: there an AGE_GROUPS index gives
		// the column 1 label shown in the form, and here the label maps back to column 0.
		for (int i = 0; i < ApiUrls.AGE_GROUPS.length; i++) {
			if (ApiUrls.AGE_GROUPS[i][1].equals(ageGroupLabel)) {
				return ApiUrls.AGE_GROUPS[i][0];
			}
		}

		return "";
	}

	private void onSetupFinished() {

	}

	/**
	 * Accepts 0 through welcomeImages.length inclusive, the pages built outside settings mode;
	 * other values are ignored.
	 */
	private void showPage(int page) {
		if (page >= 0 && page < welcomeImages.length + 1) {
			viewPager.setCurrentItem(page);
		}
	}

	/**
	 * One instance serves all four date inputs. It is created with the activity, before onCreate
	 * runs, so it exists whenever initPersonInputs attaches it.
	 */
	private View.OnFocusChangeListener focusListener = new WelcomeBirthdayFocusListener(
			this);

	/**
	 * The form views exist only after the form page is inflated. This runs each time
	 * onPageSelected reaches that page, re-applying the default birth date, the unchecked child
	 * switch and fresh listeners.
	 */
	private void initPersonInputs() {
		myselfImage = (CircleImageView) findViewById(R.id.myselfimg);
		childImage = (CircleImageView) findViewById(R.id.childimg);
		myselfBirthInput = (EditText) findViewById(R.id.myselfbirth);
		childBirthInput = (EditText) findViewById(R.id.childbirth);
		myselfAgeGroupInput = (EditText) findViewById(R.id.myselfagegroup);
		childAgeGroupInput = (EditText) findViewById(R.id.childagegroup);
		mensesDateInput = (EditText) findViewById(R.id.mensesdate);
		childMensesDateInput = (EditText) findViewById(R.id.childmensesdate);
		myselfSwitch = (SwitchButton) findViewById(R.id.myselfSwitch);
		childSwitch = (SwitchButton) findViewById(R.id.childSwitch);
		childSwitch.setChecked(false);
		welcomeButton = (Button) findViewById(R.id.welcome);
		Calendar c = Calendar.getInstance();
		// The default birth date is today thirty years back, without zero padding. Calendar counts
		// months from 0, hence the + 1, so March gives 3 rather than 03.
		String defaultBirth = (c.get(Calendar.YEAR) - 30) + "-"
				+ (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		defaultBirthDate = defaultBirth;
		myselfBirthInput.setText(defaultBirth);

		try {
			// The text is parsed back to pick the matching age-group label. A parse or index
			// failure is only printed, leaving the age-group field as it was.
			Date myselfBirth = dateFormat.parse(defaultBirth);
			int ageGroupIndex = ageHelper.getAgeGroupIndex(myselfBirth);
			String ageGroupInputText = ApiUrls.AGE_GROUPS[ageGroupIndex][1];
			myselfAgeGroupInput.setText(ageGroupInputText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		myselfBirthInput.setOnFocusChangeListener(focusListener);

		childBirthInput.setOnFocusChangeListener(focusListener);
		mensesDateInput.setOnFocusChangeListener(focusListener);
		childMensesDateInput.setOnFocusChangeListener(focusListener);

		WelcomeAgeGroupFocusListener ageGroupListener = new WelcomeAgeGroupFocusListener(
				this);
		myselfAgeGroupInput.setOnFocusChangeListener(ageGroupListener);
		childAgeGroupInput.setOnFocusChangeListener(ageGroupListener);

		BabySwitchListener switchListener = new BabySwitchListener(this);
		myselfSwitch.setOnChangeListener(switchListener);
		childSwitch.setOnChangeListener(switchListener);

		WelcomeSaveClickListener saveListener = new WelcomeSaveClickListener(
				this);
		welcomeButton.setOnClickListener(saveListener);

		WelcomeLoginClickListener loginListener = new WelcomeLoginClickListener(
				this);
		findViewById(R.id.login).setOnClickListener(loginListener);
	}

	/**
	 * 初始化pagerview
	 */
	private void initPager() {
		// This must run before initPagerViews, which fills pages and attaches the adapter. The
		// adapter is built here around the still-empty list.
		pages = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new WelcomePagerAdapter(pages);
	}

	/**
	 * 初始化pagers视图
	 */
	private void initPagerViews() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (!fromSettings) {
			// On the normal path, image pages come first, then the form, so the form sits at index
			// welcomeImages.length as onPageSelected expects.
			for (int idx = 0; idx < welcomeImages.length; idx++) {
				ImageView mImageView = new ImageView(this);
				mImageView.setLayoutParams(mParams);
				mImageView.setBackgroundResource(welcomeImages[idx]);
				pages.add(mImageView);
			}

			pages.add(inflater.inflate(R.layout.activity_selectmen,
					null));

			// The adapter is attached only after every page is in the list.
			viewPager.setAdapter(pagerAdapter);

			viewPager.setOnPageChangeListener(this);
			initDots();
		} else {

			pages.add(inflater.inflate(R.layout.activity_selectmen,
					null));

			viewPager.setAdapter(pagerAdapter);

			viewPager.setOnPageChangeListener(this);
			initDots();
			// The form is the only page, so no page selection sets it up: do so once it is laid out.
			viewPager.post(new Runnable() {
				@Override
				public void run() {
					initPersonInputs();
				}
			});
		}
	}

	/**
	 * Moves the marker: the new dot is disabled and the previous one re-enabled. A step out of
	 * range or equal to currentDot is ignored. So when onClick and onPageSelected report the same
	 * page, only the first call has an effect.
	 */
	private void selectDot(int step) {
		if (step >= 0 && step <= welcomeImages.length
				&& currentDot != step) {
			dots[step].setEnabled(false);
			dots[currentDot].setEnabled(true);

			currentDot = step;
		}

	}

	private void initDots() {
		// The first dots.length children of this layout serve as dots. The layout therefore needs
		// welcomeImages.length + 1 ImageView children, or one in settings mode, and each dot's tag
		// stores its index for onClick.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		if (fromSettings) {
			dots = new ImageView[1];
		} else {
			dots = new ImageView[welcomeImages.length + 1];
		}

		for (int i = 0; i < dots.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);

		}

		// Page 0 is shown first, so dot 0 starts as the marked one.
		currentDot = 0;
		dots[currentDot].setEnabled(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

		selectDot(position);

		// Reaching the form page triggers the lookup and wiring of its views.
		if (position == welcomeImages.length) {
			initPersonInputs();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer index that initDots set on each dot registered with this
		// listener.
		int towhere = (Integer) v.getTag();
		// Both calls are needed: showPage moves the pager and selectDot moves the marker.
		showPage(towhere);
		selectDot(towhere);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The flag defaults to true, so with no stored value the onboarding pager is shown.
		firstLaunch = preferences.getBoolean("FIRST", true);
		Intent intent = getIntent();
		// This is read before any layout is built, because initPagerViews and initDots branch on
		// it.
		fromSettings = intent.getBooleanExtra("setperson", false);

		if (firstLaunch) {
			setContentView(R.layout.activity_welcome);

			initPager();
			initPagerViews();
			onSetupFinished();
		} else {
			// When the flag is false, this full-screen start layout is shown and is followed by
			// WelcomeRedirectTask.
			setContentView(R.layout.activity_start);
			try {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} catch (Exception e) {
				// A failure to set the flags is only printed, and the redirect is still scheduled.
				e.printStackTrace();
			}

			// Timer runs the task on its own background thread after 1000 ms, not on the UI
			// thread.
			new Timer().schedule(new WelcomeRedirectTask(this), 1000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to JPushInterface, paired with the onResume call below.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}

/*
 * Pedometer screen that shows today's steps on a progress ring and derives distance, heat, sugar
 * and fat figures for a plain walking mode and for a slimming mode. The slimming mode is measured
 * against a usual daily average. Goals, weight and the slimming ratio come from default
 * SharedPreferences and are re-read on each resume; refreshData loads today's count from the
 * DbHelper store and yesterday's running totals. Live counts arrive from StepService through a
 * Messenger loop: a reply (what 1) redraws the figures and schedules what 2 after delayMillis,
 * which asks the service again. saveRecord writes the current figures through RecordMerger on
 * pause, on the totals tap and when the day changes.
 */
package com.norlavo.work.activity;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.database.DateUtil;
import com.norlavo.base.service.StepService;
import com.norlavo.base.view.CircleProgressBar;
import com.norlavo.work.model.StepRecord;
import com.norlavo.work.store.DbHelper;
import com.norlavo.work.store.DialogUtils;
import com.norlavo.work.store.RecordMerger;
import com.yp.hens.activity.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StepActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

	/**
	 * Date the shown figures belong to: it starts as the day the class loads and is replaced by
	 * the service's "currentdate" on every reply; saveRecord stamps records with it.
	 */
	private static String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private float percent;
	// 健康行走
	private TextView healthDistanceText, healthHeatText, healthSugarText, healthFatText;
	// 减肥模式
	private TextView slimDistanceText, slimHeatText, slimTodayHeatText, slimTodayWeightText;

	private SharedPreferences prefs;
	private String weightKey;
	private String weightValue;
	// 运动圆环，当前步数，后退，设置，设置日平均步数，运动距离，消耗热量，消耗糖分，消耗脂肪，目标步数，百分比

	private TextView stepText, backText, titleSetText, targetText, averageStepText, percentText;
	// 提示
	private TextView tipsText;

	private LinearLayout slimSumLayout;
	private CircleProgressBar progressBar;
	private Handler handler;
	private long delayMillis = 500;
	/**
	 * replyMessenger wraps a Handler whose callback is this activity, so service replies land in
	 * handleMessage; serviceMessenger is the service's end, used by the what 2 request.
	 */
	Messenger serviceMessenger, replyMessenger = new Messenger(new Handler(this));
	/**
	 * targetSteps and averageSteps are loaded from preferences in onCreate and onResume;
	 * refreshData replaces a 0 with 7000 and 3500 respectively.
	 */
	private int targetSteps = 0, averageSteps = 0, steps;
	private float weight = 0;
	// 健康行走
	private float healthDistance = 0, healthHeat = 0, healthSugar = 0, healthFat = 0;
	// 减肥模式
	private float slimDistance = 0, slimHeat = 0, slimSugar = 0, slimFat = 0, todayHeat = 0, todayWeightLoss = 0;

	private DecimalFormat oneDecimal = new DecimalFormat("#.0");
	private DecimalFormat twoDecimal = new DecimalFormat("#.00");

	/**
	 * Slimming heat and weight-loss totals up to yesterday, taken from yesterday's record; they
	 * keep their earlier value when yesterday has no single record.
	 */
	private float extraHeat = 0, extraWeightLoss = 0;
	/**
	 * Share of the daily base heat (weight * 39) subtracted before heat becomes weight loss.
	 * Example, weight 60 and slimHeat 85.3: base 2340, todayHeat 2425.3, and with ratio 1 the loss
	 * is (2425.3-2340)/7700, about 0.01 kg. With ratio 0.8 the subtraction is 1872, giving about
	 * 0.07 kg.
	 */
	private double ratio = 0;

	ServiceConnection serviceConnection = new StepServiceConnection(this);

	private void bindViews() {
		// 运动圆环，当前步数，后退，设置，设置日平均步数，运动距离，消耗热量，消耗糖分，消耗脂肪，目标步数，百分比
		progressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
		stepText = (TextView) findViewById(R.id.text_step);
		backText = (TextView) findViewById(R.id.title_back);
		titleSetText = (TextView) findViewById(R.id.title_set);
		targetText = (TextView) findViewById(R.id.step_target);
		averageStepText = (TextView) findViewById(R.id.slim_averagestep);
		percentText = (TextView) findViewById(R.id.step_percent);
		healthDistanceText = (TextView) findViewById(R.id.health_distance);
		healthHeatText = (TextView) findViewById(R.id.health_heat);
		healthSugarText = (TextView) findViewById(R.id.health_sugar);
		healthFatText = (TextView) findViewById(R.id.health_zhifang);
		slimDistanceText = (TextView) findViewById(R.id.slim_distance);
		slimHeatText = (TextView) findViewById(R.id.slim_heat);
		slimTodayHeatText = (TextView) findViewById(R.id.slim_today_heat);
		slimTodayWeightText = (TextView) findViewById(R.id.slim_today_weight);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		// 布局
		slimSumLayout = (LinearLayout) findViewById(R.id.slim_sum);

		backText.setOnClickListener(this);
		titleSetText.setOnClickListener(this);
		tipsText.setOnClickListener(this);
		slimSumLayout.setOnClickListener(this);
	}

	private void startStepService() {
		Intent intent = new Intent(this, StepService.class);
		// Binding provides the Messenger channel, while startService keeps the service running
		// after onDestroy unbinds it.
		bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
		startService(intent);
	}

	private void refreshData() {

		DbHelper.init(this, "handsomestep");

		// 60 is used only when the key is missing. An empty stored value shows the toast and
		// leaves weight at its earlier value (0 on first run), which zeroes every heat figure.
		weightValue = prefs.getString(weightKey, "60");
		if ("".equals(weightValue)) {
			Toast.makeText(StepActivity.this, "请在设置中设置体重", Toast.LENGTH_LONG).show();
		} else {
			weight = Float.parseFloat(weightValue);
		}

		List<StepRecord> data = DbHelper.query(StepRecord.class, "today", new String[] { DateUtil.today() });
		List<StepRecord> data_k = DbHelper.query(StepRecord.class, "today", new String[] { DateUtil.yesterday() });
		// Exactly one row for today gives the step count; several rows only log and keep the
		// previous steps, and no row resets steps to 0.
		if (data.size() != 0 && !data.isEmpty()) {
			if (data.size() == 1) {// 只有一条数据
				steps = Integer.parseInt(data.get(0).getStep());
			} else {
				Log.v("hens", "出错了！");
			}
		} else {// 没有数据
			steps = 0;
		}

		// 健康行走
		String oHealthDistance = oneDecimal.format(steps * 0.7);
		// Example: weight 60 and 7200 steps give 60*2*7200/7200 = 120.0 kcal, so sugar 120/2/4 =
		// 15.0 g and fat 120/2/9, about 6.7 g. Each value is rounded to one decimal by formatting
		// and parsing back.
		String oHealthHeat = oneDecimal.format(weight * 2 * steps / 7200);
		healthDistance = Float.parseFloat(oHealthDistance);
		healthHeat = Float.parseFloat(oHealthHeat);

		// 糖分、脂肪各提供一半热量，每克分别产生4、9千卡
		String oHealthSugar = oneDecimal.format(healthHeat / 2 / 4);
		String oHealthFat = oneDecimal.format(healthHeat / 2 / 9);
		healthSugar = Float.parseFloat(oHealthSugar);
		healthFat = Float.parseFloat(oHealthFat);

		// 减肥计划
		String oSlimDistance = oneDecimal.format((steps - averageSteps) * 0.75);
		String oSlimHeat = oneDecimal.format(weight * 3 * (steps - averageSteps) / 7600);
		slimDistance = Float.parseFloat(oSlimDistance);
		slimHeat = Float.parseFloat(oSlimHeat);

		String oSlimSugar = oneDecimal.format(slimHeat / 2 / 4);
		String oSlimFat = oneDecimal.format(slimHeat / 2 / 9);
		slimSugar = Float.parseFloat(oSlimSugar);
		slimFat = Float.parseFloat(oSlimFat);

		// Yesterday must have exactly one row for its totals to carry over; saveRecord adds them
		// to today's figures, so the totals chain from day to day.
		if (data_k.size() == 1) {
			if (data_k.get(0).getSlimTotalHeat() != null) {
				extraHeat = Float.parseFloat(data_k.get(0).getSlimTotalHeat());
			}
			if (data_k.get(0).getSlimTotalWeight() != null) {
				extraWeightLoss = Float.parseFloat(data_k.get(0).getSlimTotalWeight());
			}
		}

		// 今日总消耗热量=当前消耗热量+当前基础消耗热量
		todayHeat = Float.parseFloat(oneDecimal.format(slimHeat + weight * 39));
		// 今日总减的体重 = 今日总消耗热量-每日基础消耗的热量*减肥系统比 公式后除7700，为减轻体重
		todayWeightLoss = Float.parseFloat(
				twoDecimal.format((todayHeat - weight * 39 * ratio) / 7700));
		// 目标、平均值、百分比
		targetText.setText("目标" + targetSteps);
		// Both labels are set before the fallbacks below, so a stored 0 target shows as 0 while
		// the ring and the percentage use 7000.
		averageStepText.setText(this.averageSteps + "");
		if (targetSteps == 0) {
			targetSteps = 7000;
		}
		if (averageSteps == 0) {
			averageSteps = 3500;
		}
		// Example: 3500 steps of a 7000 target give 50.0%; the 100.0f factor keeps the division in
		// float.
		percent = Float.parseFloat(oneDecimal.format(steps * 100.0f / targetSteps));
		percentText.setText(percent + "%");
		progressBar.setMax(targetSteps);
		progressBar.startProgressAnimation(steps, 700);

		// 当前步数
		stepText.setText(String.valueOf(steps) + "步");
		// 健康行走
		healthDistanceText.setText(healthDistance + "");
		healthHeatText.setText(healthHeat + "");
		healthSugarText.setText(healthSugar + "");
		healthFatText.setText(healthFat + "");
		// 减肥计划
		slimDistanceText.setText(slimDistance + "");
		slimHeatText.setText(slimHeat + "");
		slimTodayHeatText.setText(todayHeat + "");
		slimTodayWeightText.setText(todayWeightLoss + "");
	}

	/**
	 * Besides today's figures, the record carries running totals (today's values plus extraHeat
	 * and extraWeightLoss). How it combines with an existing row for the same date is left to
	 * RecordMerger.
	 */
	private void saveRecord() {
		StepRecord record = new StepRecord();
		record.setToday(currentDate);
		record.setStep(steps + "");
		record.setSlimDistance(slimDistance + "");
		record.setSlimHeat(slimHeat + "");
		record.setSlimTodayHeat(todayHeat + "");
		record.setSlimTodayWeight(todayWeightLoss + "");
		record.setSlimTotalHeat(String.valueOf(todayHeat + extraHeat));
		record.setSlimTotalWeight(String.valueOf(todayWeightLoss + extraWeightLoss));
		new RecordMerger().merge(record);

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reply carrying the live count. The figures are recomputed as in refreshData, but
			// without its fallbacks or the yesterday lookup, using targetSteps and averageSteps as
			// last loaded.
			steps = msg.getData().getInt("step");
			currentDate = msg.getData().getString("currentdate");
			stepText.setText(steps + "");
			String oHealthDistance = oneDecimal.format(steps * 0.7);
			String oSlimDistance = oneDecimal.format((steps - averageSteps) * 0.75);
			healthDistance = Float.parseFloat(oHealthDistance);
			slimDistance = Float.parseFloat(oSlimDistance);

			String oHealthHeat = oneDecimal.format(weight * 2 * steps / 7200);
			String oSlimHeat = oneDecimal.format(weight * 3 * (steps - averageSteps) / 7600);
			healthHeat = Float.parseFloat(oHealthHeat);
			slimHeat = Float.parseFloat(oSlimHeat);

			// 糖分、脂肪各提供一半热量，每克分别产生4、9千卡
			String oHealthSugar = oneDecimal.format(healthHeat / 2 / 4);
			String oSlimSugar = oneDecimal.format(slimHeat / 2 / 4);
			healthSugar = Float.parseFloat(oHealthSugar);
			slimSugar = Float.parseFloat(oSlimSugar);

			String oHealthFat = oneDecimal.format(healthHeat / 2 / 9);
			String oSlimFat = oneDecimal.format(slimHeat / 2 / 9);
			healthFat = Float.parseFloat(oHealthFat);
			slimFat = Float.parseFloat(oSlimFat);
			// 今日总消耗热量=当前消耗热量+当前基础消耗热量
			todayHeat = Float.parseFloat(oneDecimal.format(slimHeat + weight * 39));
			// 今日总减的体重 = 今日总消耗热量-每日基础消耗的热量*减肥系统比 公式后除7700，为减轻体重
			todayWeightLoss = Float.parseFloat(
					twoDecimal.format((todayHeat - weight * 39 * ratio) / 7700));

			healthDistanceText.setText(healthDistance + "");
			healthHeatText.setText(healthHeat + "");
			healthSugarText.setText(healthSugar + "");
			healthFatText.setText(healthFat + "");

			percent = Float.parseFloat(oneDecimal.format(steps * 100.0f / targetSteps));
			percentText.setText(percent + "%");
			progressBar.setMax(targetSteps);
			progressBar.startProgressAnimation(steps, 0);
			slimDistanceText.setText(slimDistance + "");
			slimHeatText.setText(slimHeat + "");
			slimTodayHeatText.setText(todayHeat + "");
			slimTodayWeightText.setText(todayWeightLoss + "");

			// 稍后再向服务请求步数
			handler.sendEmptyMessageDelayed(2, delayMillis);
			break;
		// Poll step: a positive DateUtil.compare of the service's date against now saves the
		// record before asking for new steps. Any exception, such as an unparsable date, is only
		// printed; no request is then sent, so no reply arrives to schedule the next poll.
		case 2:
			// 跨天时保存记录，并向服务请求最新步数
			try {
				Message msgfromclient = Message.obtain(null, 0);
				Date currentdate = dateFormat.parse(currentDate);
				Date toDay = new Date();
				if (DateUtil.compare(currentdate, toDay) > 0) {
					saveRecord();
				}
				msgfromclient.replyTo = replyMessenger;
				serviceMessenger.send(msgfromclient);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already begun finishing the activity; the task is then also
		// moved to the background.
		this.moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_set:
			Intent intent = new Intent(this, SetStepActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_tips:
			DialogUtils.showGoldDialog(this, "使用说明",
					"世界卫生组织认为，快步行走是最安全、最佳的运动和减肥方式。最佳步幅：一步的距离应等于身高减去100厘米；最佳步速：应控制在每秒2步左右；最佳运动量：每天应保持7000步以上的步数；"
							+ "最佳时间：晚饭前和睡前1小时，其它非饭后时间。\n微关心计步器采用了更科学的的代谢率代换算法，相比目前其它运动软件、记步手环，"
							+ "能帮助用户更精准地调整自身的运动和饮食计划。\n[健康模式]\n消耗热量：指中低强度运动（行走、慢跑）相比人静止时增加的消耗热量。"
							+ "\n消耗糖分：中低强度运动，糖分提供了一半左右的热量。人体每克糖分产生4千卡热量。"
							+ "\n消耗脂肪：中低强度运动，脂肪提供了一半左右的热量。人体每克脂肪产生9千卡热量。"
							+ "（认为先消耗糖再消耗脂肪其实是错误的）\n[减肥模式]\n多行距离、多消耗热量均为健康模式的各数值减去减肥前日均步数对应的各数值。"
							+ "\n今日总消耗热量：今日的基础消耗热量加上当前运动消耗热量。");
			break;
		case R.id.slim_sum:
			// Saves first so the stored totals match the ones shown; heat is shown to one decimal
			// and weight loss as the raw float.
			saveRecord();
			float totalHeat = todayHeat + extraHeat;
			float totalWeightLoss = todayWeightLoss + extraWeightLoss;
			DialogUtils.showGoldDialog(this, "累计",
					"总消耗热量：" + oneDecimal.format(totalHeat) + "千卡。\n" + "总减少体重：" + totalWeightLoss + "公斤。");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_step);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		handler = new Handler(this);
		String averagekey = getResources().getString(R.string.et_avgstep);
		String targetStepNovalue = getResources().getString(R.string.list_stepmode);
		String ratiokey = getResources().getString(R.string.list_slimmingratio);
		String targetKey = getResources().getString(R.string.et_targetstep);
		weightKey = getResources().getString(R.string.et_weight);

		averageSteps = Integer.parseInt(prefs.getString(averagekey, "3500"));
		// The target comes from the step-mode list preference (default 5600); a 0 there switches
		// to the separate target-step entry (default 3500). Non-numeric values throw
		// NumberFormatException.
		targetSteps = Integer.parseInt(prefs.getString(targetStepNovalue, "5600"));
		int target = Integer.parseInt(prefs.getString(targetKey, "3500"));
		if (targetSteps == 0) {
			targetSteps = target;
		}
		ratio = Double.parseDouble(prefs.getString(ratiokey, "1"));
		// Views must be bound before refreshData, because it writes to them.
		bindViews();
		refreshData();
		// Stores today's row with only the step count before the service starts sending live
		// counts.
		StepRecord record = new StepRecord();
		record.setToday(DateUtil.today());
		record.setStep(steps + "");
		new RecordMerger().merge(record);
		startStepService();
		// Runs on first launch only: the goal settings open once, and the ifsetstep flag records
		// that they were shown.
		if (!prefs.getBoolean("ifsetstep", false)) {
			Intent intent = new Intent(this, SetStepActivity.class);
			startActivity(intent);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("ifsetstep", true);
			edit.commit();
		}
		Log.e("onCreate", "onCreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("onDestroy", "onDestroy");
		unbindService(serviceConnection);
		// Ends the poll loop: without a pending request the service sends no more steps here.
		handler.removeMessages(2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/* 是否触发按键为back键 */
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/* 调用finish方法关闭Activity */
			finish();
			// Back is handled entirely here by finishing; super is not called for this key.
			return false;
		} else {
			/* 若为其他键，则返回原来Activity中方法 */
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
		// Persists the latest figures whenever the screen leaves the foreground, including just
		// before SetStepActivity opens.
		saveRecord();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
		String averagekey = getResources().getString(R.string.et_avgstep);
		String targetStepNovalue = getResources().getString(R.string.list_stepmode);
		String ratiokey = getResources().getString(R.string.list_slimmingratio);
		String targetKey = getResources().getString(R.string.et_targetstep);
		weightKey = getResources().getString(R.string.et_weight);
		// Re-reads the same preferences as onCreate so changes made in SetStepActivity apply on
		// return; on first launch refreshData therefore runs both in onCreate and here.
		averageSteps = Integer.parseInt(prefs.getString(averagekey, "3500"));
		targetSteps = Integer.parseInt(prefs.getString(targetStepNovalue, "5600"));
		int target = Integer.parseInt(prefs.getString(targetKey, "3500"));
		if (targetSteps == 0) {
			targetSteps = target;
		}
		ratio = Double.parseDouble(prefs.getString(ratiokey, "1"));
		refreshData();
	}
}

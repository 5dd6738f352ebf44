/*
 * Screen that starts four loads at once: the gold count, the day and month records, and the member
 * count. Each reply comes back through its own handler or callback object, which writes into the
 * package-visible views, charts and parsers held here. onCreate sends one queued ActionRequest and
 * three HttpClient requests without waiting, so reply order is not fixed. hideLoading closes the
 * loading dialog only while it is showing, so repeat calls do nothing. Clicks go back, show the
 * detail dialog or open GetGoldActivity.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.HttpClient;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.view.MyChartView;
import com.yp.hens.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 我的积分：积分数、近7天和近12个月的积分曲线、会员状态，以及赚积分的入口
 */
public class GoldManageActivity extends Activity implements View.OnClickListener {

	TextView goldText, memberCountText, memberLevelText;
	AlertDialog detailDialog;
	ProgressDialog loadingDialog;
	/**
	 * Shared with DayRecordCallback, which calls parseDay on it.
	 */
	ReplyParser dataParser = new ReplyParser();
	/**
	 * Parses the yyyy-MM-dd dates of record replies before DateUtil reformats them into chart
	 * labels.
	 */
	DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
	// The month chart's twelve labels: the month alone, so that they fit side by side.
	DateFormat monthFormat = new SimpleDateFormat("M");
	MyChartView weekChart, monthChart;
	/**
	 * Created during field initialisation, so it is bound to the thread that builds the activity.
	 * Replies to the queued gold query are delivered on that thread.
	 */
	Handler queryHandler = new QueryResultHandler(this);
	private HttpClient httpClient = new HttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_manage);
		goldText = (TextView) findViewById(R.id.tv_gold_count);
		memberCountText = (TextView) findViewById(R.id.tv_member_count);
		memberLevelText = (TextView) findViewById(R.id.tv_member_level);
		weekChart = (MyChartView) findViewById(R.id.week_chart);
		monthChart = (MyChartView) findViewById(R.id.month_chart);
		findViewById(R.id.gold_back).setOnClickListener(this);
		findViewById(R.id.tv_gold_detail).setOnClickListener(this);
		findViewById(R.id.btn_get_gold).setOnClickListener(this);

		View view = getLayoutInflater().inflate(R.layout.dialog_gold_detail, null);
		// Built once here and reused for every click on tv_gold_detail.
		detailDialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.btn_gold_detail_close).setOnClickListener(new GoldDetailCloseListener(this));

		// Shown before any request starts, so it is already on screen when the first reply can
		// arrive.
		loadingDialog = ProgressDialog.show(this, null, "正在加载...");
		RequestQueue.add(new ActionRequest(queryHandler, "hslogin/queryGold.action?", null));
		httpClient.request("hslogin/goldRecord.action?type=day", new DayRecordCallback(this));
		httpClient.request("hslogin/goldRecord.action?type=month", new MonthRecordCallback(this));
		httpClient.request("hslogin/memberCount.action?", new MemberCountCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gold_back:
			finish();
			break;
		case R.id.tv_gold_detail:
			detailDialog.show();
			break;
		case R.id.btn_get_gold:
			startActivity(new Intent(this, GetGoldActivity.class));
			break;
		}
	}

	void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	void refreshWeekChart() {
		// invalidate only asks for a redraw. New entries must be set on weekChart before this
		// call.
		weekChart.invalidate();
	}

	void refreshMemberStatus() {
		// Makes both member texts visible. Nothing in this class hides them again.
		memberCountText.setVisibility(View.VISIBLE);
		memberLevelText.setVisibility(View.VISIBLE);
	}
}

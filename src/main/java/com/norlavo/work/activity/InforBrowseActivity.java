/*
 * Shows a pull-to-load list of information items for the category passed in the "information"
 * extra. onCreate replaces the default item with that extra, sets the title from it, and queues
 * the first page request. The reply goes to InforBrowseHandler, and the list listeners are the
 * classes named after this activity.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.adapter.InformationAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.work.model.Information;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class InforBrowseActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	PullToRefreshListView listView;
	InformationAdapter adapter;
	Information information = new Information();
	/**
	 * Row offset sent as "rownum"; the first request uses 0.
	 */
	int rowNum = 0;
	LinkedList itemList = new LinkedList<Information>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	ReplyParser infoService = new ReplyParser();
	String requestUrl = null;
	/**
	 * The category id from the extra is appended to this prefix.
	 */
	String baseUrl = ApiUrls.QUERY_URL
			+ "queryid=JK0006&&knwlcatid=";
	Handler handler = new InforBrowseHandler(this);

	/**
	 * 初始化标题.
	 */
	private void initTitle() {
		titleView = (TextView) findViewById(R.id.fkeywordnm);
		titleView.setText(this.information.getKeywordName());
		backButton = (ImageView) findViewById(R.id.infoback);
		backButton.setOnClickListener(new InforBrowseCloseListener(
				this));
	}

	/**
	 * 初始化列表.
	 */
	private void initList() {
		this.listView = (PullToRefreshListView) findViewById(R.id.infolistview);
		// PULL_FROM_END allows pulling only at the bottom of the list, to load more rows.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new InforBrowseRefreshListener(
				this));
		listView.setOnLastItemVisibleListener(new InforBrowseLastItemListener(
				this));
		listView.setOnItemClickListener(new InforBrowseItemClickListener(
				this));
		adapter = new InformationAdapter(itemList, this);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setAdapter(adapter);
		// With a category id of "12", the URL is QUERY_URL +
		// "queryid=JK0006&&knwlcatid=12&rownum=0".
		requestUrl = baseUrl + this.information.getCategoryId() + "&rownum=" + rowNum;
		RequestQueue.add(new ActionRequest(handler, requestUrl, null));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infobrowse);
		// Throws if the intent has no extras. The extra must be in place before initTitle and
		// initList read it.
		information = (Information) getIntent().getExtras()
				.getSerializable("information");
		initTitle();
		initList();
	}
}

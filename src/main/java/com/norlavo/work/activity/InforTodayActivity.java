/*
 * Shows today's information items for the person id passed in the "personid" extra. The items are
 * read from TodayInformationStore on the UI thread while the list is built, and they are not
 * loaded from the network. Pulling is disabled, so the list stays as first loaded.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.adapter.InformationAdapter;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.TodayInformationStore;
import com.norlavo.work.model.Information;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

public class InforTodayActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	private PullToRefreshListView listView;
	private InformationAdapter adapter;
	private Information information = new Information();
	/**
	 * Read from the intent in onCreate before initList uses it.
	 */
	private String personId;
	private int unusedCount = 0;
	private LinkedList itemList=new LinkedList<Information>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private ReplyParser infoService = new ReplyParser();
	private TodayInformationStore todayService = new TodayInformationStore();

	/** 
	 * 初始化标题.
	 */
	private void initTitle() {
		titleView = (TextView) findViewById(R.id.fkeywordnm);
		titleView.setText(this.information.getKeywordName());
		backButton = (ImageView) findViewById(R.id.infoback);
		backButton.setOnClickListener(new InforTodayCloseListener(
				this));
	}

	/**
	 * 初始化列表.
	 */
	private void initList() 
	{
		this.listView = (PullToRefreshListView) findViewById(R.id.infolistview);
		// DISABLED turns pulling off at both ends, so the refresh listener set below never gets a
		// pull.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(new InforTodayRefreshListener(
				this));
		listView.setOnLastItemVisibleListener(new InforTodayLastItemListener(
				this));
		listView.setOnItemClickListener(new InforTodayItemClickListener(
				this));
		List todayList = null;
		try 
		{
			// The store is read before the adapter exists. A null or empty result, or a
			// ParseException, leaves the list empty.
			todayList = this.todayService.getTodayList(this, personId);
			if (todayList != null && todayList.size() > 0) 
			{
				// Items are appended in the order the store returns them.
				for (Information todayItem : (List<Information>) todayList) {
					itemList.addLast(todayItem);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The adapter wraps itemList itself, so it shows the items copied in above.
		adapter = new InformationAdapter(itemList, this);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setAdapter(adapter);
		try 
		{
			todayService.getTodayList(this, personId);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infobrowse);
		// Throws if the intent has no extras.
		personId = getIntent().getExtras().getString("personid");
		initTitle();
		initList();
	}
}

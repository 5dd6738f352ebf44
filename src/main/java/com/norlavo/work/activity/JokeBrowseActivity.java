/*
 * Builds the joke list screen and sends its first query. requestUrl is baseUrl plus the current
 * rowNum, and it is queued as an ActionRequest whose reply goes to JokeBrowseHandler. itemList is
 * the same list InformationAdapter shows, so rows added to it appear once the adapter is notified.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.adapter.InformationAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.RequestQueue;
import com.yp.hens.activity.R;

import java.util.LinkedList;

/**
 * Pages through the jokes (JK0002), ten rows a page; pulling up at the end loads the next page.
 */
public class JokeBrowseActivity extends Activity {
	PullToRefreshListView listView;
	BaseAdapter adapter;
	/**
	 * Value sent as the rownum parameter. It is 0 for the first request.
	 */
	int rowNum = 0;
	LinkedList itemList = new LinkedList();
	ReplyParser jokeService = new ReplyParser();
	/**
	 * Built from baseUrl and rowNum. For example, with rowNum 0 it is baseUrl followed by
	 * &rownum=0.
	 */
	String requestUrl = null;
	String baseUrl = ApiUrls.QUERY_URL + "queryid=JK0002";
	Handler handler = new JokeBrowseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infobrowse);
		((TextView) findViewById(R.id.fkeywordnm)).setText("笑话");
		findViewById(R.id.infoback).setOnClickListener(new JokeCloseListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.infolistview);
		// Only pulling up from the end triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new JokeRefreshListener(this));
		listView.setOnLastItemVisibleListener(new JokeLastItemListener(this));
		listView.setOnItemClickListener(new JokeItemClickListener(this));
		adapter = new InformationAdapter(itemList, this);
		// The adapter is set on the inner list returned by getRefreshableView.
		listView.getRefreshableView().setAdapter(adapter);
		requestUrl = baseUrl + "&rownum=" + rowNum;
		RequestQueue.add(new ActionRequest(handler, requestUrl, null));
	}
}

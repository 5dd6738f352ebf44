/*
 * Screen for share confirmations. onCreate first publishes a ShareLogHandler in the static
 * handler. Then, only for a logged-in user, it queues a query_sharelog request whose reply goes to
 * loadHandler. initViews finds the list and creates a PersonHelper.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.adapter.ShareAdapter;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ShareConfirmActivity extends Activity {
	private PersonHelper service;
	List items;
	ListView listView;
	ShareAdapter shareAdapter;
	ReplyParser dataHelper = new ReplyParser();
	/**
	 * Static so that other classes can reach this screen; each onCreate replaces it.
	 */
	public static Handler handler;
	ArrayList logs;
	Handler loadHandler = new ShareLogLoadHandler(this);
	Handler updateHandler = new ShareContactsHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_confirm);
		handler = new ShareLogHandler(this);
		loadShareLog();
		initViews();
	}
	private void loadShareLog(){
		if (AppApplication.getInstance().isLoggedIn()) {
			// A relative path, with the current user id from UserSession added as the userid
			// parameter.
			String apiUrl = "sqlhelper.do?queryid=query_sharelog&userid="+UserSession.getInstance().getUserId();
			RequestQueue.add(new ActionRequest(loadHandler, apiUrl, null));
		}
	}
	final void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_share_confirm);
		service = new PersonHelper();
	}
}

/*
 * Shows the list of people to share with, filling the list view from the person store. On creation
 * it sets the layout, loads the list and wires the message view, then publishes a message handler
 * that outside code can post to.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.base.adapter.PersonListAdapter;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.List;

/***
 * 分享人员列表
 * 
 *
 */
public class SharePersonActivity extends Activity {

	private ListView listView;
	PersonListAdapter adapter;
	private com.norlavo.base.database.PersonHelper personLoader;
	private List persons;
	/**
	 * This field is static and is set at the end of onCreate, so it points at the most recently
	 * created screen, and it is null before any has been created.
	 */
	public static Handler handler;
	private TextView messageView;

	private void loadPersons() {
		listView = (ListView) findViewById(R.id.lv_share_persons);
		messageView = (TextView) findViewById(R.id.tv_message);
		personLoader = new com.norlavo.base.database.PersonHelper();
		try {
			// If the query throws ParseException, no adapter is set and the list stays empty, but
			// the click listener below is still attached.
			persons = personLoader.queryAll(this);
			adapter = new PersonListAdapter(this, persons);

			listView.setAdapter(adapter);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		messageView.setOnClickListener(new SharePersonClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_person);
		loadPersons();
		handler=new ShareMessageHandler(this);
	}

}

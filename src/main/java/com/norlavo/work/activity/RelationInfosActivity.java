/*
 * Lists the related persons held in the local store and lets the user add, edit or delete them
 * through ManageRelationsActivity. After any return from that screen, the views are rebuilt from
 * the store and PersonSync uploads. The changed flag records whether anything was added, edited or
 * deleted. When the user leaves with changes, message 6 goes to IndexActivity.cityHandler.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.PersonListAdapter;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.util.PersonSync;
import com.norlavo.base.service.PersonHttpService;
import com.yp.hens.activity.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RelationInfosActivity extends Activity implements View.OnClickListener {
	private ListView personList;
	private TextView addButton;
	PersonListAdapter personAdapter;
	private TextView backButton;
	private PersonHttpService httpService = null;
	List persons;
	private PersonHelper personService;
	boolean changed = false;
	ReplyParser dataHelper = new ReplyParser();
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private PersonSync loader = null;
	/**
	 * Static so that other classes can post to this screen; each run of onCreate replaces it.
	 */
	public static Handler messageHandler;
	Handler handler = new RelationInfosHandler(this);

	private void initViews() {
		personList = (ListView) findViewById(R.id.lv_persons);
		addButton = (TextView) findViewById(R.id.tv_add);
		backButton = (TextView) findViewById(R.id.persons_back);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		try {
			persons = personService.queryAll(getApplicationContext());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		personAdapter = new PersonListAdapter(getApplicationContext(), persons);
		personList.setAdapter(personAdapter);
		personList.setOnItemClickListener(new RelationInfoItemClickListener(
				this));
		personList.setOnItemLongClickListener(new RelationInfoLongClickListener(
				this));
		// At exactly five persons the add label stays visible but is greyed and unclickable. The
		// count is checked only here.
		if (persons.size() == 5) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setClickable(false);
			addButton.setTextColor(Color.GRAY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relationinfos);
		personService = new PersonHelper();
		loader = new PersonSync(this, personService);
		initViews();
		messageHandler = new RelationInfosRefreshHandler(this);

	}

	final void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 returns 2 for an edit and 3 for a delete; request 1 is an add and returns
		// RESULT_OK.
		switch (requestCode) {
		case 0:
			if (resultCode == 2) {
				changed = true;
				showToast("修改成功");
			}
			if (resultCode == 3) {
				changed = true;
				showToast("删除成功");
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				changed = true;
				showToast("添加成功");
			}
			break;
		default:
			break;
		}
		// Every result, cancelled ones included, rebuilds the screen by calling onCreate again.
		// That re-queries the list and replaces messageHandler, and then an upload starts.
		onCreate(null);
		loader.upload();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_add:
			Intent i = new Intent(RelationInfosActivity.this,
					ManageRelationsActivity.class);
			i.putExtra("request", "add");
			startActivityForResult(i, 1);
			break;
		case R.id.persons_back:
			// With changes, the screen finishes only when IndexActivity.cityHandler exists.
			// changed is cleared either way, so a second press finishes the screen.
			if (changed) {
				if (IndexActivity.cityHandler != null) {
					Message msg = IndexActivity.cityHandler.obtainMessage();
					msg.what = 6;
					IndexActivity.cityHandler.sendMessage(msg);
					finish();
				}
				changed = false;
			} else {
				finish();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (changed) {
				if (IndexActivity.cityHandler != null) {
					Message msg = IndexActivity.cityHandler.obtainMessage();
					msg.what = 6;
					IndexActivity.cityHandler.sendMessage(msg);
					finish();
				}
				changed = false;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

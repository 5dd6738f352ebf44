/*
 * Shows one person's stored body records in a list sorted by BodyUpdateComparator, with item
 * clicks handled by BodyUpdateItemClickListener. When a launched screen returns, onActivityResult
 * shows a toast for result code 2 (edited) or 3 (deleted), then calls onCreate again so the list
 * is reloaded from BodyDao.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.BodyListAdapter;
import com.yp.hens.activity.R;

import java.util.Collections;
import java.util.List;

public class BodyUpdateActivity extends Activity implements View.OnClickListener {
	private TextView backView;
	private ListView listView;
	private String personId;
	private BodyListAdapter adapter;
	List bodies;
	com.norlavo.base.database.BodyDao dao = new com.norlavo.base.database.BodyDao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_update);

		Intent intent = getIntent();
		personId = (String) intent.getSerializableExtra("personid");

		loadList();
	}

	private void loadList() {
		listView = (ListView) findViewById(R.id.list);
		backView = (TextView) findViewById(R.id.persons_back);
		backView.setOnClickListener(this);

		// The records are queried from the local store by person id and sorted in place before the
		// adapter receives the list.
		bodies = dao.queryByPerson(this, personId);
		BodyUpdateComparator bc = new BodyUpdateComparator(this);
		Collections.sort(bodies, bc);
		adapter = new BodyListAdapter(this, bodies);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BodyUpdateItemClickListener(this));

	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == 2) {
				showToast("修改成功");
			}
			if (resultCode == 3) {
				showToast("删除成功");
			}
			break;
		default:
			break;
		}
		// Runs for every request code and result, and rebuilds the layout and the list from the
		// database so edits and deletions appear.
		onCreate(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.persons_back:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Lists one person's sick-treatment records in a ListView. The records are read through
 * SickTreatDao for the "personid" intent extra and sorted with SickTreatComparator, and item
 * clicks go to SickTreatItemClickListener. When a screen launched with request code 0 returns, a
 * toast reports an edit (result 2) or a deletion (result 3). The whole screen is then rebuilt so
 * the list shows the change.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.SickTreatAdapter;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SickTreatUpdateActivity extends Activity implements View.OnClickListener {
	private TextView backButton;
	private ListView listView;
	private UserPrefs sickPrefs;
	private SickTreatAdapter adapter;
	SickTreatDao sickDao = new SickTreatDao();
	List records;
	private String personId;

	private void setupViews() {
		listView = (ListView) findViewById(R.id.list);
		backButton = (TextView) findViewById(R.id.sick_back);
		backButton.setOnClickListener(this);
		// personId must already be set when this runs, which is why onCreate reads the extra
		// before calling setupViews; a missing extra reaches the DAO as null.
		records = sickDao.queryByPersonId(this, personId);
		Comparator comp = new SickTreatComparator(this);
		Collections.sort(records, comp);
		adapter = new SickTreatAdapter(this, records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SickTreatItemClickListener(this));
	}

	private void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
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
		}
		// Runs for every request code and result, a cancelled one included: re-inflating the
		// layout and re-querying the DAO is how the list picks up edits and deletions.
		this.onCreate(null); // 刷新数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sick_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicktreat_update);
		sickPrefs = new UserPrefs(this, ApiUrls.SICK_TREAT_URL);
		personId = (String) getIntent().getSerializableExtra("personid");
		setupViews();
	}
}

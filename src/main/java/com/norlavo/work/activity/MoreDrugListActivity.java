/*
 * Collects drug records added one at a time from MoreDrugScanActivity and shows them in a list.
 * Leaving by the back key or the back text returns the whole list to the caller under "druglist"
 * with RESULT_OK. The current list is also passed to the scan screen.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.DrugListAdapter;
import com.norlavo.work.model.ExerciseRecord;
import com.yp.hens.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreDrugListActivity extends Activity implements View.OnClickListener {

	private TextView addText, backText;

	/**
	 * Raw list of ExerciseRecord objects; it starts empty each time the activity is created.
	 */
	private List drugList = new ArrayList();
	private ListView drugListView;
	private DrugListAdapter drugAdapter;
	private ExerciseRecord drug = null;

	private void initData() {

	}

	private void initViews() {
		drugListView = (ListView) findViewById(R.id.lv_drugs);
		// The adapter works on this same list, so each append followed by notifyDataSetChanged
		// refreshes the rows.
		drugAdapter = new DrugListAdapter(this, drugList);
		drugListView.setAdapter(drugAdapter);

		addText = (TextView) findViewById(R.id.tv_add);
		backText = (TextView) findViewById(R.id.drugs_back);
		addText.setOnClickListener(this);
		backText.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 0 is the scan screen; each OK result appends its "drug" extra, while a cancel
		// adds nothing.
		case 0:
			if (resultCode == RESULT_OK) {
				drug = (ExerciseRecord) data.getExtras().getSerializable(
						"drug");
				drugList.add(drug);
				drugAdapter.notifyDataSetChanged();
				Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// 先设置返回结果再关闭，否则药品列表不会传回
		Intent intent = new Intent(this, SickTreatActivity.class);
		// The cast is needed because List is not declared Serializable; the ArrayList behind it
		// is.
		intent.putExtra("druglist", (Serializable) drugList);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same result as the back key, so both exits return the list.
		case R.id.drugs_back:
			Intent intent2 = new Intent(this, SickTreatActivity.class);
			intent2.putExtra("druglist", (Serializable) drugList);
			setResult(RESULT_OK, intent2);
			finish();
			break;
		case R.id.tv_add:
			Intent intent = new Intent(this, MoreDrugScanActivity.class);
			intent.putExtra("druglist", (Serializable) drugList);
			startActivityForResult(intent, 0);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more_drug_list);
		initData();
		initViews();

	}

}

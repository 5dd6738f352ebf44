/*
 * Routes each menu click to the matching screen and always forwards the personid extra it was
 * started with. Nothing is loaded or kept besides that id.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yp.hens.activity.R;

/**
 * Data-input menu of one person (extra "personid"): new body check, body check list, new
 * treatment record and treatment list.
 */
public class HealthDataInputActivity extends Activity implements View.OnClickListener {
	private String personId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_data_input);
		// Null when the caller gave no personid. It is still forwarded unchanged to every target.
		personId = getIntent().getStringExtra("personid");
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_body_input).setOnClickListener(this);
		findViewById(R.id.tv_body_list).setOnClickListener(this);
		findViewById(R.id.tv_sick_input).setOnClickListener(this);
		findViewById(R.id.tv_sick_list).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class target;
		// Each listed id picks a target class. Any other clicked view, which among the wired ones
		// is only tv_back, closes the screen instead.
		switch (v.getId()) {
		case R.id.tv_body_input:
			target = BodyInputActivity.class;
			break;
		case R.id.tv_body_list:
			target = BodyUpdateActivity.class;
			break;
		case R.id.tv_sick_input:
			target = SickTreatActivity.class;
			break;
		case R.id.tv_sick_list:
			target = SickTreatUpdateActivity.class;
			break;
		default:
			finish();
			return;
		}
		Intent intent = new Intent(this, target);
		// The same id goes to all four targets, so every screen opened from here acts on one
		// person.
		intent.putExtra("personid", personId);
		startActivity(intent);
	}
}

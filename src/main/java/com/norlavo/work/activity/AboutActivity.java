/*
 * Shows the about layout. The back view is the only view with a listener, and any click on it
 * finishes the activity.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.yp.hens.activity.R;

/**
 * 关于我们
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.about_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

/*
 * Passes the caller's personid and isshared extras through to a HealthDataFragment placed in
 * fl_health, which does all of the screen's work.
 */
package com.norlavo.work.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.norlavo.work.fragment.HealthDataFragment;
import com.yp.hens.activity.R;

/** Hosts the health analysis pages of one person (extras "personid" and "isshared"). */
public class HealthDataAnalyseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_analyse);
		// The fragment is added only on first creation. After recreation the fragment manager
		// restores it, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putString("personid", getIntent().getStringExtra("personid"));
			// A missing isshared extra is passed on as 0.
			args.putInt("isshared", getIntent().getIntExtra("isshared", 0));
			Fragment fragment = Fragment.instantiate(this, HealthDataFragment.class.getName(), args);
			getSupportFragmentManager().beginTransaction().add(R.id.fl_health, fragment).commit();
		}
	}
}

/*
 * Hosts SystemSetPreferenceFragment as the whole screen.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 系统设置：锁屏开关和关爱角色
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself, so adding it only on
		// first creation avoids a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SystemSetPreferenceFragment()).commit();
		}
	}
}

/*
 * Activity with no layout of its own: onCreate puts a new StepPreferenceFragment into the content
 * root, replacing any fragment there, even after a recreate.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the pedometer settings (StepPreferenceFragment).
 */
public class SetStepActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new StepPreferenceFragment()).commit();
	}
}

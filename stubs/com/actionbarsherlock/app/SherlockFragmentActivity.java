package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

/**
 * Replacement for ActionBarSherlock's SherlockFragmentActivity (its served jar needs resources Maven
 * can't give): a support-v4 FragmentActivity whose support action bar hands on to the platform one.
 */
public class SherlockFragmentActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		// Null without a platform bar, where ActionBarSherlock draws its own.
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}
}

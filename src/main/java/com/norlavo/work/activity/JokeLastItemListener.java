/*
 * Listener for a pull-to-refresh list's last-visible-item event, bound to a JokeBrowseActivity
 * that its callback never reads.
 */
package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class JokeLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final JokeBrowseActivity activity;
	
	JokeLastItemListener(JokeBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Reaching the last row starts no load.
	 */
	@Override
	public void onLastItemVisible() {
		
	}
}

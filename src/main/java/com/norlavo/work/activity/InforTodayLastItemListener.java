/*
 * Listener for InforTodayActivity's list. It stores the activity, and its callback body is empty.
 */
package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class InforTodayLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final InforTodayActivity activity;
	
	InforTodayLastItemListener(InforTodayActivity activity) {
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

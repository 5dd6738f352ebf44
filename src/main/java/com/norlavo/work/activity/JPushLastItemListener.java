/*
 * Listener for JPushListActivity's list with an empty callback. That list only refreshes by
 * pulling from the start.
 */
package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class JPushLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final JPushListActivity activity;
	
	JPushLastItemListener(JPushListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		
	}
}

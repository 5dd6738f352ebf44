/*
 * Listener for InforBrowseActivity's pull-to-refresh list. It stores the activity only, and its
 * callback has no body.
 */
package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class InforBrowseLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final InforBrowseActivity activity;
	
	InforBrowseLastItemListener(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Reaching the last row loads nothing; more data comes only from a pull refresh.
	 */
	@Override
	public void onLastItemVisible() {
		
	}
}

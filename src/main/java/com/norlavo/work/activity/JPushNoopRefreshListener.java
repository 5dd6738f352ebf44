package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class JPushNoopRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final JPushListActivity activity;
	
	JPushNoopRefreshListener(JPushListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		
	}
}

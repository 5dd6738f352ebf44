package com.norlavo.work.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

class JokeNoopRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final JokeBrowseActivity activity;
	
	JokeNoopRefreshListener(JokeBrowseActivity activity) {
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

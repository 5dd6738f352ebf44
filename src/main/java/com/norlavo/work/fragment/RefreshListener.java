package com.norlavo.work.fragment;

/**
 * Register to ListView
 */
class RefreshListener implements com.android.pulltorefresh.library.m {

	final ArticleListFragment owner;
	RefreshListener(ArticleListFragment owner){
		this.owner = owner;
	}
	/**
	 * a restarts the list through message 2, and b asks for the next page through message 1.
	 */
	@Override
	public void a(com.android.pulltorefresh.library.PullToRefreshBase paramPullToRefreshBase) {
		owner.loadHandler
		.obtainMessage(2)
		.sendToTarget();
	}

	@Override
	public void b(com.android.pulltorefresh.library.PullToRefreshBase paramPullToRefreshBase) {
		owner.loadHandler
		.obtainMessage(1)
		.sendToTarget();
	}

}

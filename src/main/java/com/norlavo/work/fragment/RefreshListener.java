package com.norlavo.work.fragment;

/**
 * Register to ListView
 */
class RefreshListener implements com.android.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final ArticleListFragment owner;
	RefreshListener(ArticleListFragment owner){
		this.owner = owner;
	}
	/**
	 * onPullDownToRefresh restarts the list through message 2, and onPullUpToRefresh asks for the next page through message 1.
	 */
	@Override
	public void onPullDownToRefresh(com.android.pulltorefresh.library.PullToRefreshBase refreshView) {
		owner.loadHandler
		.obtainMessage(2)
		.sendToTarget();
	}

	@Override
	public void onPullUpToRefresh(com.android.pulltorefresh.library.PullToRefreshBase refreshView) {
		owner.loadHandler
		.obtainMessage(1)
		.sendToTarget();
	}

}

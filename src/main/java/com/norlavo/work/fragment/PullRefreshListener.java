/*
 * Bridges a pull-to-refresh widget to ClockTemplateListFragment's refreshHandler, so refresh work
 * runs as that handler processes messages rather than inside the widget callbacks.
 */
package com.norlavo.work.fragment;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Sends message 1 for onPullDownToRefresh and message 2 for onPullUpToRefresh to refreshHandler, which decides
 * what each means.
 */
class PullRefreshListener implements OnRefreshListener2{
	  final ClockTemplateListFragment fragment;

   PullRefreshListener(ClockTemplateListFragment fragment) {

	   this.fragment=fragment;
   }

   @Override
   @SuppressWarnings("rawtypes")
   public void onPullDownToRefresh(PullToRefreshBase refreshView) {
      // sendToTarget only queues the message, so this callback returns without waiting for the
      // refresh work.
      fragment.refreshHandler.obtainMessage(1).sendToTarget();
   }

   @Override
   @SuppressWarnings("rawtypes")
   public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      fragment.refreshHandler.obtainMessage(2).sendToTarget();
   }
}

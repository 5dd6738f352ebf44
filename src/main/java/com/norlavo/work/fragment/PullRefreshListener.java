package com.norlavo.work.fragment;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.m;

/**
 * Sends message 1 for callback a and message 2 for callback b to refreshHandler, which decides
 * what each means.
 */
class PullRefreshListener implements m{
	  final ClockTemplateListFragment fragment;

   PullRefreshListener(ClockTemplateListFragment fragment) {

	   this.fragment=fragment;
   }

   @Override
   @SuppressWarnings("rawtypes")
   public void a(PullToRefreshBase refreshView) {
      fragment.refreshHandler.obtainMessage(1).sendToTarget();
   }

   @Override
   @SuppressWarnings("rawtypes")
   public void b(PullToRefreshBase refreshView) {
      fragment.refreshHandler.obtainMessage(2).sendToTarget();
   }
}

package com.norlavo.work.activity;

import com.norlavo.base.util.RouteTarget;

class IndexRouteRunnable implements Runnable {
	final IndexActivity activity;

	IndexRouteRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dispatches to RouteTarget through the activity's request manager, passing true.
	 */
	@Override
	public void run() {
		activity.requestManager.getDispatcher().dispatch(RouteTarget.class, true);
	}
}

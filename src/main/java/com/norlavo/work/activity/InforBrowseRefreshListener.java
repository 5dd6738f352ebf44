/*
 * On pull-to-refresh of the browse list, stamps the loading layout with the current abbreviated
 * date and time, then starts InforBrowseLoadTask, which queues the next page request.
 */
package com.norlavo.work.activity;

import android.text.format.DateUtils;

import com.android.pulltorefresh.library.PullToRefreshBase;

class InforBrowseRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final InforBrowseActivity activity;

	InforBrowseRefreshListener(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getCurrentMode();

		// The label is set before the task starts, so it shows the time of this pull.
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		// 下拉刷新数据
		new InforBrowseLoadTask(activity).execute();
	}
}

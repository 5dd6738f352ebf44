// Small working replacement for the pull-to-refresh library's loading-layout proxy.
package com.android.pulltorefresh.library;

import android.widget.TextView;

/** Sets the "last updated" line of both loading rows. */
public class LoadingLayoutProxy {
	private final TextView[] rows;

	LoadingLayoutProxy(TextView... rows) {
		this.rows = rows;
	}

	/**
	 * Unlike the library's proxy, the pull, release and refreshing labels stay fixed.
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		for (TextView row : rows) {
			row.setTag(label);
			PullToRefreshBase.showState(row, null);
		}
	}
}

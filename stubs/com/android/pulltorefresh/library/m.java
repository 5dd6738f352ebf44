// Small working replacement for the pull-to-refresh library's two-way refresh listener
// (decompiled name m, OnRefreshListener2).
package com.android.pulltorefresh.library;

public interface m {
	/** The list was pulled down from its start. */
	void a(PullToRefreshBase refreshView);

	/** The list was pulled up from its end. */
	void b(PullToRefreshBase refreshView);
}

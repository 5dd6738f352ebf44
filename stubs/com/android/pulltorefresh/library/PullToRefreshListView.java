// Small working replacement for the pull-to-refresh library's list view.
package com.android.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with a loading row as its first header and its last footer, so item positions
 * count the header row. Scrolling to the last item tells the OnLastItemVisibleListener once per arrival.
 */
public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private OnLastItemVisibleListener lastItemListener;
	private boolean lastItemShown;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		list.addHeaderView(headerRow, null, false);
		list.addFooterView(footerRow, null, false);
		list.setOnScrollListener(this);
		return list;
	}

	@Override
	public ListView getRefreshableView() {
		return (ListView) super.getRefreshableView();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int count = list.getChildCount();
		return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The loading rows count as two items, so an empty list is never "at its end".
		boolean atEnd = totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
		// Tells the listener as soon as a scroll reaches the end; the library waits for scrolling
		// to stop there and tells it at each such stop.
		if (atEnd && !lastItemShown && lastItemListener != null) {
			lastItemListener.onLastItemVisible();
		}
		lastItemShown = atEnd;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

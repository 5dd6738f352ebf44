/*
 * A ListView that keeps a header pinned over its first rows, drawing it above the rows without
 * adding it as a child. The header is measured in onMeasure and placed at the top in onLayout.
 * updatePinnedHeader then moves and fades it according to the state the adapter reports for the
 * first visible item. The adapter given to setAdapter must implement PinnedHeaderAdapter, because
 * it is cast there, and it must be set before updatePinnedHeader runs with a header.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeadListView extends ListView {
	private final static int HEADER_TOP = 0;
	private boolean headerVisible = false;
	private PinnedHeaderAdapter pinnedAdapter;
	private View pinnedHeader;
	private int headerHeight;
	private int headerWidth;

	public HeadListView(Context context) {
		super(context);
	}

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updatePinnedHeader(int firstVisibleItem) {
		if (pinnedHeader != null) {
			int state = pinnedAdapter.getPinnedHeaderState(firstVisibleItem);// 将要在上面吸顶的item
			switch (state) {
			case 0: { // 不显示
				headerVisible = false;
				break;
			}

			case 1: { // 固定在顶部
				pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem, 255);
				if (pinnedHeader.getTop() != HEADER_TOP) {
					pinnedHeader.layout(0, HEADER_TOP, headerWidth, HEADER_TOP + headerHeight);
				}
				headerVisible = true;
				break;
			}

			case 2: { // 被下一个header推上去
				// State 2 reads the first visible child, so at least one child must be on screen.
				int bottom = getChildAt(0).getBottom(); // 得到第一个可见view的bottom值
				int pinnedHeaderHeight = pinnedHeader.getHeight();
				int y;
				int alpha;
				if (bottom < pinnedHeaderHeight) {
					// With a 40 px header and the first row's bottom at 30, y is -10 and alpha is
					// 255 * 30 / 40 = 191. Once bottom reaches 0, alpha is 0.
					y = (bottom - pinnedHeaderHeight); // 计算出整个view离开屏幕还要多远
					alpha = 255 * (y + pinnedHeaderHeight) / pinnedHeaderHeight; // 表示要改成多少的alpha  , 0 表示
																					// 通明
				} else {
					y = HEADER_TOP;
					alpha = 255;
				}
				pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem, alpha);
				if (pinnedHeader.getTop() != y) {
					pinnedHeader.layout(0, y, headerWidth, headerHeight + y);
				}
				headerVisible = true;
				break;
			}
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawing after dispatchDraw puts the header on top of the rows, at the position set
			// by onLayout or updatePinnedHeader.
			drawChild(canvas, pinnedHeader, getDrawingTime()); // 在列表内容之上绘制固定header
		}
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;
		if (pinnedHeader != null) {
			setFadingEdgeLength(0); // 去掉默认的渐变效果
		}
		// requestLayout makes onMeasure and onLayout size and place the new header.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, HEADER_TOP, headerWidth, HEADER_TOP + headerHeight); // 初始化的时候默认从0开始，和高度一样
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header gets the list's own specs, so its width follows the list's width spec.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
		}
	}
}

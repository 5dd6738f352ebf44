/*
 * Shows or hides two arrow images beside a horizontally scrolling strip, so an arrow appears only
 * on a side with more content to scroll to. setup must run before any scroll or
 * updateArrowVisibility call, since both read activity without a null check. On each scroll,
 * updateArrowVisibility decides first and onScrollChanged then decides again from the content
 * view's width, so with all views set the second result stays on screen.
 */
package com.norlavo.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 带arrow的HorizontalScrollView
 * 
 * 主要是控制 左右 箭头的隐藏和显示
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private View contentView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private int screenWidth = 0;
	private Activity activity;

	private View firstItemView;
	private View lastItemView;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}
	
	/**
	 * 根据当前位置更新arrow的显示和隐藏
	 */
	public void updateArrowVisibility() {

			if (activity.isFinishing())
				return;
			if (contentView == null)
				return;
			// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the unconstrained
			// width, not the width on screen.
			measure(0, 0);
			int tabViewWidth = this.getMeasuredWidth();
			
			if (screenWidth >= tabViewWidth) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			} else if (getScrollX() == 0) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (getScrollX() == tabViewWidth - screenWidth) {
				// Scrolled fully right: with a width of 1000 and screenWidth 720 this matches only
				// at scrollX 280.
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		

	}

	public void setup(Activity activity, int screenWidth,
			View contentView, ImageView leftArrow,
			ImageView rightArrow, View firstItemView,
			View lastItemView) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.firstItemView = firstItemView;
		this.lastItemView = lastItemView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrowVisibility();
		if (activity.isFinishing())
			return;
		if (contentView == null || leftArrow == null || rightArrow == null
				|| firstItemView == null || lastItemView == null)
			return;
		// This pass uses the content view's laid-out width and the scroll offset l handed to this
		// callback.
		int contentWidth = contentView.getWidth();
		if (contentWidth <= screenWidth) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		} else if (l == 0) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);
		} else if (contentWidth - l + firstItemView.getWidth()
				+ lastItemView.getLeft() == screenWidth) {
			// The right end is matched by exact equality, so any other offset falls to the last
			// branch and shows both arrows.
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}

	}


}

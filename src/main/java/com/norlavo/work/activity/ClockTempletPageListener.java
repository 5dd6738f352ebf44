/*
 * Keeps ClockTempletActivity's tab row in step with its ViewPager: when a page is selected, the
 * pager position is applied again and the tab with the same index is selected; scroll callbacks
 * are ignored.
 */
package com.norlavo.work.activity;

import android.support.v4.view.ViewPager;

class ClockTempletPageListener implements ViewPager.OnPageChangeListener {
	final ClockTempletActivity activity;

	ClockTempletPageListener(ClockTempletActivity clockTempletActivity) {
		this.activity = clockTempletActivity;
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.viewPager.setCurrentItem(position);
		// The page position is used directly as the tab index, so tabs and pages must share the
		// same order.
		this.activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

}

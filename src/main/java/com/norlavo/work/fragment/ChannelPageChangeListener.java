/*
 * Keeps the tab strip in step with swipes: when a page is selected, it sets the pager to that
 * index and lets selectTab highlight and scroll to the matching tab.
 */
package com.norlavo.work.fragment;

import android.support.v4.view.ViewPager;

class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

	final NewsChannelFragment owner;

	ChannelPageChangeListener(NewsChannelFragment owner) {
		this.owner = owner;
	}

	public void onPageScrollStateChanged(int index) {
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int index) {
		owner.viewPager.setCurrentItem(index);
		owner.selectTab(index);
	}

}

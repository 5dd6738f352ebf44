package com.norlavo.work.activity;

import android.support.v4.view.ViewPager;

class ClockTempletPageListener implements ViewPager.OnPageChangeListener {
	final ClockTempletActivity activity;

	ClockTempletPageListener(ClockTempletActivity clockTempletActivity) {
		this.activity = clockTempletActivity;
	}

	@Override
	public void onPageSelected(int arg0) {
		this.activity.viewPager.setCurrentItem(arg0);
		this.activity.selectTab(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

}

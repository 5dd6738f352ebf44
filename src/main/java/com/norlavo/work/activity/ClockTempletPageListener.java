package com.norlavo.work.activity;

import android.support.v4.view.bk;

class ClockTempletPageListener implements bk {
	final ClockTempletActivity activity;

	ClockTempletPageListener(ClockTempletActivity clockTempletActivity) {
		this.activity = clockTempletActivity;
	}

	@Override
	public void b(int arg0) {
		this.activity.viewPager.setCurrentItem(arg0);
		this.activity.selectTab(arg0);
	}

	@Override
	public void a_(int arg0) {
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

}

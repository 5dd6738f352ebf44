package com.norlavo.work.activity;

import android.support.v4.view.ViewPager;

class ImagePageListener implements ViewPager.OnPageChangeListener {
	final ImageShowActivity activity;

	ImagePageListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		this.activity.indexText.setText((arg0 + 1) + "/"
				+ this.activity.images.size());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

}

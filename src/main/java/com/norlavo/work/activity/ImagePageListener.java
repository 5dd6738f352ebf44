/*
 * Updates ImageShowActivity's index label whenever the ViewPager settles on a new page; scroll
 * callbacks are ignored.
 */
package com.norlavo.work.activity;

import android.support.v4.view.ViewPager;

class ImagePageListener implements ViewPager.OnPageChangeListener {
	final ImageShowActivity activity;

	ImagePageListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so one is added: the third of five images shows 3/5.
		this.activity.indexText.setText((position + 1) + "/"
				+ this.activity.images.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

}

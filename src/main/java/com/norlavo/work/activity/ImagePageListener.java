package com.norlavo.work.activity;

import android.support.v4.view.bk;

class ImagePageListener implements bk {
	final ImageShowActivity activity;

	ImagePageListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int arg0) {
		this.activity.indexText.setText((arg0 + 1) + "/"
				+ this.activity.images.size());
	}

	@Override
	public void a_(int arg0) {
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

}

package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the image view only once its image has loaded.
 */
class ArticleImageLoadListener implements ImageLoadingListener {

	final ArticleListFragment owner;
	ArticleImageLoadListener(ArticleListFragment owner) {	
		this.owner = owner;
	}
	/**
	 * Only the completed load makes the view visible. A start or a failure hides it, and a
	 * cancel leaves it as it is.
	 */
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		arg1.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		arg1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		arg1.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}
}

/*
 * Image-loader listener for article rows: it hides the row's image view when a load starts or
 * fails and shows it when the bitmap arrives, acting only on the view passed in.
 */
package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the image view only once its image has loaded.
 */
class ArticleImageLoadListener implements ImageLoadingListener {

	/**
	 * Kept from the constructor; none of the callbacks here read it.
	 */
	final ArticleListFragment owner;
	ArticleImageLoadListener(ArticleListFragment owner) {	
		this.owner = owner;
	}
	/**
	 * Only the completed load makes the view visible. A start or a failure hides it, and a
	 * cancel leaves it as it is.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}

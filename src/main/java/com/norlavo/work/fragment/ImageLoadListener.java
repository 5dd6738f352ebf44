package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the image view only once its image has loaded.
 */
class ImageLoadListener implements com.f.a.b.f.a_2 {

	final ArticleListFragment owner;
	ImageLoadListener(ArticleListFragment owner) {	
		this.owner = owner;
	}
	/**
	 * Only the overload taking a Bitmap makes the view visible. The other two overloads of a hide
	 * it, and b leaves it as it is.
	 */
	@Override
	public void a(String arg0, View arg1) {
		arg1.setVisibility(View.INVISIBLE);
	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {
		arg1.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String arg0, View arg1, com.f.a.b.a.b arg2) {
		arg1.setVisibility(View.INVISIBLE);
	}

	@Override
	public void b(String arg0, View arg1) {

	}
}

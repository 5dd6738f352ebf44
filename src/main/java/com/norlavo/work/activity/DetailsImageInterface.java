/*
 * Bridge object exposed to a WebView script for DetailsActivity. Its one script-callable method
 * starts ImageShowActivity with the image string exactly as the page passed it.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class DetailsImageInterface {
	final DetailsActivity activity;

	private Context context;

	public DetailsImageInterface(DetailsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/** Called by the article page's script when an image is tapped: shows the images. */
	@JavascriptInterface
	public void openImage(String images) {
		Intent intent = new Intent(context, ImageShowActivity.class);
		// Passed on unchanged. ImageShowActivity splits this string on commas.
		intent.putExtra("images", images);
		// NEW_TASK lets the start succeed even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

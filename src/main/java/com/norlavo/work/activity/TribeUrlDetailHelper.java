package com.norlavo.work.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Script interface of the article page ("imagelistner"): opens its images.
 */
public class TribeUrlDetailHelper {

	final TribeUrlDetailActivity activity;
	
	private Context context;
	public TribeUrlDetailHelper(TribeUrlDetailActivity tribeUrlDetailActivity,Context context) {
		activity=tribeUrlDetailActivity;
		this.context=context;
	}

	/** Called by the article page's script when an image is tapped: shows the images. */
	@JavascriptInterface
	public void openImage(String images) {
		Intent intent = new Intent(context, ImageShowActivity.class);
		intent.putExtra("images", images);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

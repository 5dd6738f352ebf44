/*
 * Feeds WebView loading progress into DetailsActivity's progress bar while a page loads.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailsChromeClient extends WebChromeClient {
	final DetailsActivity activity;

	DetailsChromeClient(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar keeps its last value; DetailsWebViewClient hides it when the page
		// finishes.
		if (newProgress != 100) {
			this.activity.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}
}

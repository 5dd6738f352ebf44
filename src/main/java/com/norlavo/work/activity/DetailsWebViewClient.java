/*
 * Drives the page lifecycle of DetailsActivity's WebView. JavaScript is switched on both as each
 * page starts and as it finishes. When loading ends, the activity's injectImageListener is called,
 * the progress bar is hidden and the WebView is made visible. A load error hides the progress bar
 * but leaves the WebView's visibility unchanged, and URL overrides defer to the default
 * WebViewClient behaviour.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {
	final DetailsActivity activity;

	DetailsWebViewClient(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url);

		// Runs after JavaScript has been enabled above and after super.onPageFinished, so the
		// loaded page is in place when the activity's hook is called.
		this.activity.injectImageListener();
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Only the bar is hidden here; the WebView stays at whatever visibility it had before the
		// error.
		this.activity.progressBar.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}

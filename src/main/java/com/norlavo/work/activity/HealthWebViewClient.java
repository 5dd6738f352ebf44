/*
 * Ties HealthShowActivity's progress dialog to WebView page loads: the dialog is shown when a page
 * starts and dismissed when it finishes, and HealthChromeClient updates its text in between.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HealthWebViewClient extends WebViewClient {
	final HealthShowActivity activity;

	HealthWebViewClient(HealthShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.progressDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.activity.progressDialog.show();
	}

}

/*
 * Shows the org activity's loading dialog when a page starts and dismisses it when the page
 * finishes. Meanwhile OrgWebChromeClient updates the same dialog's message with the progress.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrgWebViewClient extends WebViewClient {
	final OrgEnterActivity activity;
	
	OrgWebViewClient(OrgEnterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.loadingDialog.show();
	}
}

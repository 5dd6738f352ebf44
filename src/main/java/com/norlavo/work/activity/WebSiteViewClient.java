/*
 * Page-load callbacks of WebSiteActivity's web view that show its progressDialog when a page
 * starts and hide it when the page finishes.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载网址监听类
 *
 */
class WebSiteViewClient extends WebViewClient {
	/**
	 * Gives access to progressDialog, which has to be built before the first page starts.
	 */
	final WebSiteActivity activity;
	
	WebSiteViewClient(WebSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Hides the progress dialog that onPageStarted showed, so each page load shows it once and
		// hides it once.
		activity.progressDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Shows the shared progress dialog. WebSiteChromeClient updates its message while the page
		// loads.
		activity.progressDialog.show();
	}
}

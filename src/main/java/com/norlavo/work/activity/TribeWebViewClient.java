/*
 * Web view client for the article page that enables JavaScript at page start and again at page
 * finish. On finish it injects the activity's image-click script, hides the progress bar and shows
 * the web view. A load error only hides the bar and leaves the web view's visibility unchanged.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TribeWebViewClient extends WebViewClient{

	final TribeUrlDetailActivity activity;
	 TribeWebViewClient(TribeUrlDetailActivity tribeUrlDetailActivity){
		 activity=tribeUrlDetailActivity;
	 }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url);
		
		// Injection runs after the page has finished, so the script is applied to the loaded page.
		activity.injectImageClickScript();
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		
		activity.progressBar.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
}

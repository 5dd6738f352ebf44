/*
 * Chrome client that copies the article page's load progress into the activity's progress bar. It
 * skips 100, because the page-finished callback hides the bar.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TribeWebChromeClient extends WebChromeClient{

	final TribeUrlDetailActivity activity;
	 TribeWebChromeClient(TribeUrlDetailActivity tribeUrlDetailActivity){
		 activity=tribeUrlDetailActivity;
	 }
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(newProgress!=100){
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}

/*
 * Shows page-load progress in the website screen's progress dialog, rewriting its message with
 * each percentage the WebView reports, for example "已经加载:40 %".
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载网址进度条监听类
 *
 */
class WebSiteChromeClient extends WebChromeClient {
	final WebSiteActivity activity;
	
	WebSiteChromeClient(WebSiteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressDialog.setMessage("已经加载:" + newProgress + " %");
	}
}

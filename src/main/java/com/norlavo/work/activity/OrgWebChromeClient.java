/*
 * Copies the web page's load progress into the message of the org activity's loading dialog. For
 * example, progress 40 is shown as 已经加载:40 %.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrgWebChromeClient extends WebChromeClient {
	final OrgEnterActivity activity;
	
	OrgWebChromeClient(OrgEnterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.loadingDialog.setMessage("已经加载:"+newProgress+" %");
	}
}

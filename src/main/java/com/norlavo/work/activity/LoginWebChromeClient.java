/*
 * Chrome client holding a LoginEmailActivity; progress updates are only forwarded to the default
 * WebChromeClient behaviour.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {

	final LoginEmailActivity activity;

	LoginWebChromeClient(LoginEmailActivity loginemailactivity) {
		activity = loginemailactivity;
	}

	public void onProgressChanged(WebView webview, int i) {
		super.onProgressChanged(webview, i);
	}
}

/*
 * Shows the loading progress of HealthShowActivity's WebView as text in the activity's progress
 * dialog. The message is updated on every progress callback, with the current percentage appended
 * to a fixed prefix.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HealthChromeClient extends WebChromeClient {
	final HealthShowActivity activity;

	HealthChromeClient(HealthShowActivity healthShowActivity) {
		this.activity = healthShowActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		this.activity.progressDialog.setMessage("已经加载了" + newProgress + "%");
	}

}

/*
 * Shows the survey activity's progress dialog when a page starts loading and dismisses it when
 * loading finishes. Meanwhile SurveyWebChromeClient fills in the dialog's percentage text.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SurveyWebViewClient extends WebViewClient {
	final QuestionSurveyActivity activity;
	
	SurveyWebViewClient(QuestionSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressDialog.show();
	}
}

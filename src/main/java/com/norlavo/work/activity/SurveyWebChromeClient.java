/*
 * Writes the page's load progress into the message of the survey activity's progress dialog. For
 * example, 75 shows as 已经加载:75 %. SurveyWebViewClient shows and hides that dialog.
 */
package com.norlavo.work.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SurveyWebChromeClient extends WebChromeClient {
	final QuestionSurveyActivity activity;
	
	SurveyWebChromeClient(QuestionSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressDialog.setMessage("已经加载:"+newProgress+" %");
	}
}

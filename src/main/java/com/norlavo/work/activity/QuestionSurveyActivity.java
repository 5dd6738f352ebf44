/*
 * Shows a survey page from ApiUrls.SURVEY_URL in a WebView with JavaScript on, and exposes a
 * SurveyPresenter to the page as the script object "javascriptQuestion". initWebView sets up zoom,
 * single-column layout and a wide viewport. It also creates the loading dialog and installs the
 * view client and the chrome client, each built around this activity.
 */
package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

public class QuestionSurveyActivity extends Activity implements View.OnClickListener {
	private UserPrefs dataService;
	private WebSettings webSettings;
	private WebView webView;
	ProgressDialog progressDialog;

	@Override
	@JavascriptInterface
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_survey);
		dataService = new UserPrefs(getApplicationContext(), ApiUrls.PREFS_NAME);
		webView = (WebView) findViewById(R.id.wv_question);
		initWebView();
		// Added before loadUrl because an injected object becomes visible to a page only from its
		// next load.
		webView.addJavascriptInterface(new SurveyPresenter(this,
				getApplicationContext()), "javascriptQuestion");
		webView.loadUrl(ApiUrls.SURVEY_URL);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@JavascriptInterface
	private void initWebView() {
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(false);
		webView.setBackgroundResource(R.color.transparent);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中，请稍后...");
		webView.setWebViewClient(new SurveyWebViewClient(this));
		webView.setWebChromeClient(new SurveyWebChromeClient(this));
	}

	@Override
	public void onClick(View v) {
		// No ids are handled, so clicks do nothing.
		switch (v.getId()) {
		}
	}
}

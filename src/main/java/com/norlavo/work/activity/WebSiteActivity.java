/*
 * Web view screen for the URL in the "url" extra. The page clients receive this activity and drive
 * the shared progressDialog around each load.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.yp.hens.activity.R;

/**
 * Shows the web page of the "url" extra, with a progress dialog while it loads.
 */
public class WebSiteActivity extends Activity {
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_website);
		// Created here but not shown. WebSiteViewClient shows and hides it for each page, so it
		// has to exist before loadUrl.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中，请稍后...");
		findViewById(R.id.website_back).setOnClickListener(new WebSiteCloseListener(this));
		WebView webView = (WebView) findViewById(R.id.wv_website);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebSiteViewClient(this));
		webView.setWebChromeClient(new WebSiteChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}

/*
 * Loads the "url" extra into the WebView when it is present; otherwise renders the agreement
 * string resource as HTML.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.yp.hens.activity.R;

/**
 * 显示传入的网页(extra url)，没有时显示用户协议
 */
public class AgreementActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		findViewById(R.id.agreement_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.wv_agreement);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		} else {
			// A null base URL loads the string as local data, and the utf-8 encoding keeps the
			// non-Latin text intact.
			webView.loadDataWithBaseURL(null, getString(R.string.user_agreement), "text/html",
					"utf-8", null);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

/*
 * Loads a server page for the login name passed in the intent into a WebView, attaching
 * LoginWebChromeClient before the load starts.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.norlavo.base.config.ApiUrls;
import com.yp.hens.activity.R;

/**
 * 打开账号的邮箱页面查看验证码
 */
public class LoginEmailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_email);
		WebView webView = (WebView) findViewById(R.id.wv_login_email);
		webView.setWebChromeClient(new LoginWebChromeClient(this));
		String loginName = getIntent().getStringExtra("loginName");
		// A missing loginName becomes an empty value, and Uri.encode escapes reserved characters
		// such as plus or at signs so the name stays one parameter.
		webView.loadUrl(ApiUrls.SERVER_URL + "app/mailbox.action?loginName="
				+ Uri.encode(loginName == null ? "" : loginName));
	}
}

/*
 * Shows a person's health curves in a WebView with JavaScript enabled. For an own person the page
 * loads immediately with the current user's id. For a shared person it queues a share log query
 * whose reply goes to HealthShowHandler, which holds this activity. progressDialog and the two web
 * clients are created here, but nothing in onCreate shows the dialog.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.yp.hens.activity.R;

/**
 * The health curve page of one person (extras "personid" and "isshared"). For a shared person the
 * page of the user who shared it is shown, found through the share log.
 */
public class HealthShowActivity extends Activity {
	ProgressDialog progressDialog;
	WebView webView;
	String shareUserId, sharePersonId, personId;
	int isShared;
	/**
	 * Created during field initialisation on the thread that builds the activity. Replies to the
	 * share log query are delivered here.
	 */
	Handler handler = new HealthShowHandler(this);

	/** Script interface of the page ("javascriptHealth"). */
	class JavascriptHealth {
		/**
		 * Declares no JavascriptInterface methods, so the page finds no callable method on
		 * javascriptHealth.
		 */
		final HealthShowActivity activity;

		JavascriptHealth(HealthShowActivity activity) {
			this.activity = activity;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_show);
		personId = getIntent().getStringExtra("personid");
		isShared = getIntent().getIntExtra("isshared", 0);
		progressDialog = new ProgressDialog(this);
		webView = (WebView) findViewById(R.id.wv_health);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HealthWebViewClient(this));
		webView.setWebChromeClient(new HealthChromeClient(this));
		String userId = UserSession.getInstance().getUserId();
		// Only an isshared of exactly 1 takes the share path. 0, the default, and any other value
		// load the own page.
		if (isShared == 1) {
			RequestQueue.add(new ActionRequest(handler, "sqlhelper.do?queryid=query_sharelog&userid="
					+ userId + "&personid=" + personId, null));
		} else {
			// Added before loadUrl, so the interface is already registered when the page loads.
			webView.addJavascriptInterface(new JavascriptHealth(this), "javascriptHealth");
			// Uri.encode escapes each id before it is joined in. For example, a space becomes %20.
			webView.loadUrl(ApiUrls.healthShowUrl + "classid=all&userid=" + Uri.encode(userId)
					+ "&personid=" + Uri.encode(personId));
		}
	}
}

/*
 * Saves content to a file on a background thread, then loads a URL into DetailsActivity's WebView
 * on the UI thread. The task is executed with three strings: the first is passed to
 * FileUtil.saveFile and also returned as the URL to load, and the other two go only to saveFile.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;

import com.norlavo.base.database.FileUtil;

class LoadUrlTask extends AsyncTask {
	final DetailsActivity activity;

	LoadUrlTask(DetailsActivity activity) {
		this.activity = activity;
	}

	protected String saveContent(String... params) {
		FileUtil.saveFile(params[0], params[1], params[2]);
		return params[0];
	}

	protected void loadPage(String result) {
		this.activity.webView.loadUrl(result);
		System.out.println("getData" + result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveContent((String) params[0], (String) params[1], (String) params[2]);
	}

	@Override
	protected void onPostExecute(Object result) {
		loadPage((String) result);
	}

}

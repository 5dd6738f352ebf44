/*
 * Async task that, off the main thread, saves a file with FileUtil from three string parameters
 * and returns the first of them. The main thread then loads that returned value into the
 * activity's web view. The task needs at least three String parameters.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;

import com.norlavo.base.database.FileUtil;

class UrlLoadTask extends AsyncTask{

	final TribeUrlDetailActivity activity;
	UrlLoadTask(TribeUrlDetailActivity tribeUrlDetailActivity){
		activity=tribeUrlDetailActivity;
	}
	
	protected String saveAndGetUrl(String... params) {
		FileUtil.saveFile(params[0],params[1],params[2]);
		return params[0];
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveAndGetUrl((String) params[0], (String) params[1], (String) params[2]);
	}

	@Override
	protected void onPostExecute(Object result) {
		loadUrl((String) result);
	}
	
	protected void loadUrl(String url){
		activity.webView.loadUrl(url);
		System.out.println("getData"+url);
	}

}

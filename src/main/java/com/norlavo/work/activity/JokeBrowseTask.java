/*
 * Runs an AsyncTask whose background step does nothing and returns null, so the real work happens
 * on the UI thread in onPostExecute: it builds the request URL from the activity's base URL and
 * row number and queues an ActionRequest that will report to the activity's handler.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.RequestQueue;

class JokeBrowseTask extends AsyncTask {

	final JokeBrowseActivity activity;

	JokeBrowseTask(JokeBrowseActivity jokebrowseactivity) {
		activity = jokebrowseactivity;
	}

	protected void startLoad(String as[]) {
		activity.requestUrl = null;
		// The row number is appended as a "rownum" query parameter, e.g. rowNum 20 adds
		// "&rownum=20" to the base URL.
		activity.requestUrl = (new StringBuilder(String.valueOf(activity.baseUrl))).append("&rownum=").append(activity.rowNum)
				.toString();
		RequestQueue.add(new ActionRequest(activity.handler, activity.requestUrl, null));
		super.onPostExecute(as);
	}

	protected String[] fetchStrings(Void avoid[]) {
		return null;
	}

	protected Object doInBackground(Object aobj[]) {
		return fetchStrings(null);
	}

	protected void onPostExecute(Object obj) {
		startLoad((String[]) obj);
	}
}

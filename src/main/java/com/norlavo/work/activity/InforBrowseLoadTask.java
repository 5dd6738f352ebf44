/*
 * Pull-to-refresh task for the browse list. The background step returns null at once. On the UI
 * thread it rebuilds requestUrl from baseUrl, the category id and the current rowNum, then queues
 * it so the reply reaches the activity's handler.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.RequestQueue;

class InforBrowseLoadTask extends AsyncTask<Void, Void, String[]> {
	final InforBrowseActivity activity;

	InforBrowseLoadTask(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		activity.requestUrl = null;
		// With rowNum 20 the URL ends in "&rownum=20"; rowNum only changes in the handler after a
		// non-empty page.
		activity.requestUrl = new StringBuilder(String.valueOf(activity.baseUrl))
				.append(activity.information.getCategoryId())
				.append("&rownum=").append(activity.rowNum).toString();
		// 刷新页面
		RequestQueue.add(new ActionRequest(activity.handler,
				activity.requestUrl, null));
		super.onPostExecute(result);
	}

}

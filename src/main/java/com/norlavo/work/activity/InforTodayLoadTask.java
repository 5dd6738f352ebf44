/*
 * Refresh task for the today-information screen; both steps only return null or call the base
 * class, so no data is requested.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;

class InforTodayLoadTask extends AsyncTask<Void, Void, String[]> {
	final InforTodayActivity activity;

	InforTodayLoadTask(InforTodayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		super.onPostExecute(result);
	}

}

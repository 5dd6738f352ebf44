/*
 * Shows the server's reply message to GoldManageActivity as a toast: for a non-null reply it hides
 * the loading indicator, parses the JSON field again and displays its msg text as is.
 */
package com.norlavo.work.activity;

import android.widget.Toast;

import org.json.JSONObject;

import com.norlavo.base.database.JsonCallback;

class ResultToastCallback implements JsonCallback {

	final GoldManageActivity activity;

	ResultToastCallback(GoldManageActivity goldManageActivity) {
		this.activity = goldManageActivity;
	}

	@Override
	public void onResult(JSONObject json) {
		if (json != null) {
			try {
				// hideLoading runs before parsing, so the indicator goes away even when the reply
				// cannot be read; a null reply leaves it showing.
				this.activity.hideLoading();
				String content = json.getString("JSON");
				JSONObject obj = new JSONObject(content);
				String msg = obj.getString("msg");
				Toast.makeText(this.activity, msg, 2).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

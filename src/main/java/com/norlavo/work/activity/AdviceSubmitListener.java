/*
 * Sends the advice form to the server when clicked. It stops with a toast when NetworkChecker
 * reports no connection, or when the trimmed content field is empty; name and contact may be
 * blank. Otherwise it posts the three trimmed fields to ApiUrls.ADVICE_URL, and a FeedbackCallback
 * given this listener handles the reply.
 */
package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.NetworkChecker;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.FinalHttp;

class AdviceSubmitListener implements View.OnClickListener {
	final AdviceActivity activity;

	AdviceSubmitListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		NetworkChecker nc = new NetworkChecker(activity);
		if(!nc.isConnected()){
			activity.showToast("网络连接不给力！");
			return;
		}
		
		if (activity.contentEdit.getText().toString().trim().isEmpty()) {
			activity.showToast("亲，给点建议我吧");
			return;
		}
		
		// Each submit replaces the activity's httpClient with a new FinalHttp.
		activity.httpClient = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", activity. nameEdit.getText().toString().trim());
		params.put("contact", activity. contactEdit.getText().toString().trim());	
		params.put("content", activity. contentEdit.getText().toString().trim());
	    activity.httpClient.post(ApiUrls.ADVICE_URL,params,new FeedbackCallback(this));
		
	}
}

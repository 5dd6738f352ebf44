/*
 * Handles the HTTP reply to a feedback submission made through AdviceSubmitListener. The raw reply
 * text is wrapped as the value of a JSON key and then unwrapped again. Its msg field decides the
 * outcome: m_s shows a success toast and closes the activity, m_f shows a failure toast, and m_y
 * or any other value does nothing.
 */
package com.norlavo.work.activity;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxCallBack;

class FeedbackCallback extends AjaxCallBack {
	final AdviceSubmitListener owner;
	FeedbackCallback(AdviceSubmitListener owner){
		this.owner = owner;
	}
	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(Object content) {
		super.onSuccess(content);
		if (content != null) {
			// For example a body {"msg":"m_s"} becomes {"JSON":{"msg":"m_s"}}, and getString then
			// returns the inner object as text for parsing on its own.
			content = "{\"JSON\":" + content + "}";
			try {
				JSONObject wrapper = new JSONObject((String) content);
				String jsonvalue = wrapper.getString("JSON");
				JSONObject json = new JSONObject(jsonvalue);

				String msg = json.getString("msg");
				if ("m_y".equals(msg)) {
				} else if ("m_s".equals(msg)) {
					// 吐司提示
					this.owner.activity.showToast("意见反馈成功!");
					this.owner.activity.finish();
				} else if ("m_f".equals(msg)) {
					this.owner.activity.showToast("提交失败!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failed request only reaches the superclass, so no message is shown to the user.
		super.onFailure(t, errorNo, strMsg);
	}

}

package com.norlavo.work.activity;

import org.json.JSONException;
import org.json.JSONObject;

import a.a.a.b.a_2;

class FeedbackCallback extends a_2 {
	final AdviceSubmitListener owner;
	FeedbackCallback(AdviceSubmitListener owner){
		this.owner = owner;
	}
	@Override
	public void a(long count, long current) {
		super.a(count, current);
	}

	@Override
	public void a(Object content) {
		super.a(content);
		if (content != null) {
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
	public void a(Throwable arg0, int arg1, String arg2) {
		super.a(arg0, arg1, arg2);
	}

}

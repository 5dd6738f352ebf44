/*
 * Processes results posted to HealthShowActivity's handler: what codes 404 and 100 show network
 * error toasts, and what 200 carries a JSONObject whose JSON field holds an array. From the first
 * array element it stores the sharing user and person ids on the activity, registers the
 * JavascriptHealth bridge on the WebView, and loads the health page for those ids. Other what
 * values are ignored.
 */
package com.norlavo.work.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norlavo.base.config.ApiUrls;

class HealthShowHandler extends Handler {

	final HealthShowActivity activity;

	HealthShowHandler(HealthShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
			// 网络异常
			Toast.makeText(this.activity, "网络异常！请检查网络设置！", 2)
					.show();
		} else if (msg.what == 100) {
			Toast.makeText(this.activity, "网络不给力！", 2).show();
		} else if (msg.what == 200) {
			JSONObject content = (JSONObject) msg.obj;
			if (content != null) {
				try {
					String jsonvalue = content.getString("JSON");
					// The JSON field is a string that is parsed again as an array; only element 0
					// is read, so an empty array throws JSONException and no page is loaded.
					JSONArray array = new JSONArray(jsonvalue);

					// 存储分享的用户信息
					this.activity.shareUserId = array.getJSONObject(0)
							.getString("SHAREUSERID");
					this.activity.sharePersonId = array.getJSONObject(0)
							.getString("SHAREPERSONID");
					System.out.println("================isshared="
							+ this.activity.isShared);
					// The bridge is added before loadUrl so the page can reach it under the name
					// javascriptHealth; it is added again on every 200 message.
					this.activity.webView.addJavascriptInterface(
							this.activity.new JavascriptHealth(this.activity),
							"javascriptHealth");
					if (this.activity.shareUserId != null) {
						// Both ids are percent-encoded with Uri.encode before being appended to
						// healthShowUrl; for example a userid of "a b" becomes a%20b.
						this.activity.webView
								.loadUrl(ApiUrls.healthShowUrl
										+ "classid=all&userid="
										+ Uri.encode(this.activity.shareUserId)
										+ "&personid="
										+ Uri.encode(this.activity.sharePersonId));
					}
					System.out.println("shareuserid="
							+ this.activity.shareUserId + " personid="
							+ this.activity.personId);
					System.out.println("================isshared2="
							+ this.activity.isShared);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * Handles the replies to a drug lookup on the handler's thread. Codes 404 and 100 show error
 * dialogs. Code 200 fills the drug name, spec and factory fields from the reply's inner JSON
 * object and sets quantity to 1.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.view.LoadingDialog;

import org.json.JSONObject;

class DrugScanHandler extends Handler {
	final MoreDrugScanActivity activity;
	
	DrugScanHandler(MoreDrugScanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A what value other than 404, 100 or 200 is ignored.
		if (msg.what == 404) {
			LoadingDialog.show(activity, "找不到服务器访问地址！", 2, 80);
		} else if (msg.what == 100) {
			LoadingDialog.show(activity, "服务器连接失败！", 2, 80);
		} else if (msg.what == 200) {
			try {
				JSONObject json_obj = (JSONObject) msg.obj;
				// A null reply, or one without a JSON key, shows the not-found dialog and leaves
				// the fields unchanged.
				if (json_obj == null || !json_obj.has("JSON")) {
					LoadingDialog.show(activity, "未找到商品信息", 3, 0);
					return;
				}
				JSONObject jo = json_obj.getJSONObject("JSON");
				if(jo == null){
					LoadingDialog.show(activity, "未找到商品信息", 3, 0);
					return;
				}
				// Each key is optional, and a missing key leaves that field's earlier text in
				// place.
				if (jo.has("name")) {
					String name = jo.getString("name");
					activity.drugNameEdit.setText(name);
				}
				if (jo.has("spec")) {
					String spec = jo.getString("spec");
					activity.specEdit.setText(spec);
				}
				if (jo.has("vender")) {
					String vender = jo.getString("vender");
					activity.factoryEdit.setText(vender);
				}
				activity.quantity = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Handler for the drug lookup of a scanned barcode on the treatment screen. Codes 404 and 100 show
 * server error dialogs. Code 200 reads the object under the JSON key and, when it is present,
 * appends a new record built from it to the activity's drug list, creating the list on first use.
 * Any other code is ignored.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.view.LoadingDialog;
import com.norlavo.work.model.ExerciseRecord;

import java.util.ArrayList;

import org.json.JSONObject;

class SickTreatGoodsHandler extends Handler{

	final SickTreatActivity activity;
	SickTreatGoodsHandler(SickTreatActivity sickTreatActivity){
		activity=sickTreatActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 404) {

			LoadingDialog.show(activity,
					"找不到服务器访问地址！", 2, 80);
		} else if (msg.what == 100) {

			LoadingDialog.show(activity,
					"服务器连接失败！", 2, 80);
		} else if (msg.what == 200) {

			try {
				JSONObject fetch_result = (JSONObject) msg.obj;

				if (fetch_result == null
						|| !fetch_result.has("JSON")) {
					LoadingDialog.show(activity, "未找到商品信息",
							3, 0);
				} else {
					ExerciseRecord goods = new ExerciseRecord();
					JSONObject good = fetch_result
							.getJSONObject("JSON");
					if (good != null) {
						if (good.has("name")) {
							// The drug's name, spec and vendor go into the record's pace,
							// elevation and cadence fields; a missing key leaves that field unset.
							goods.setPace(good.getString("name"));
						}
						if (good.has("spec")) {
							goods.setElevation(good.getString("spec"));
						}
						if (good.has("vender")) {
							goods.setCadence(good.getString("vender"));
						}
						// The scanned drug joins the record's drugs, with its barcode and scan flag 1.
						goods.setTotalTime(activity.barcode);
						goods.setType(1);
						if (activity.drugList == null) {
							activity.drugList = new ArrayList();
						}
						activity.drugList.add(goods);
						activity.showToast("药品信息添加成功！");
						
					} else {
						LoadingDialog.show(activity, "未找到商品信息",
								3, 0);
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

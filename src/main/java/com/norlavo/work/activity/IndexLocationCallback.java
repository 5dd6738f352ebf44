/*
 * Receives a location fix for the index screen and turns it into the activity's city. It asks
 * whether to make that city the home address when it differs from the saved one. It then updates
 * the city label, the app-wide city and the city data, and installs a WeatherUpdateHandler as the
 * static city handler. Confirming the dialog calls back into uploadEquipment, which queues a
 * request carrying the device record; the reply goes to the DeviceInfoUploadHandler created in the
 * constructor.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.widget.TextView;

import com.norlavo.base.database.HttpRequest;
import com.norlavo.base.util.LocationCallback;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.work.model.Equipment;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class IndexLocationCallback implements LocationCallback {
	final IndexActivity activity;
	Handler handler;
	
	IndexLocationCallback(IndexActivity activity) {
		this.activity = activity;
		handler = new DeviceInfoUploadHandler( IndexLocationCallback.this);
	}

	@Override
	public void onLocationReceived(String addr, String postcode) {
		// A null address skips the city update and the dialog, so the label and data load below
		// reuse the previous cityName.
		if (addr != null) {
			// The city is the first two characters of the address. This runs outside the try, so
			// an address shorter than two characters throws StringIndexOutOfBoundsException from
			// this callback.
			activity.cityName = addr.substring(0, 2);
			
			try {
				//判断当前定位的城市与上次保存的城市是否是同一城市
				String homeCity = activity.cityNameHelper.loadEquipment(activity).getCity();

				if (homeCity != null) {
					//同一城市，不弹出设置对话框
					if (!homeCity.equals(activity.cityName) || "".equals(homeCity)) {
						showHomeAddressDialog();
					}
				}
				else{					
					// No saved city at all also prompts.
					showHomeAddressDialog();
				}
			} catch (Exception e) {
				// A failure while loading the saved record is printed only; the label, data and
				// handler steps below still run.
				e.printStackTrace();
			}
		} 
		
		activity.cityTextView = (TextView) activity.findViewById(R.id.Search_city_txt);
		
		if (activity.cityTextView != null) {
			activity.cityTextView.setText(activity.cityName);
		}
		
		activity.app.setCity(activity.cityName);
		activity.loadCityData();
		
		// A new handler is installed on every fix, so later city messages are handled against this
		// activity.
		IndexActivity.cityHandler = new WeatherUpdateHandler(activity);
	}

	/**
	 * 显示设置当前位置为常驻地址的对话框
	 */
	private void showHomeAddressDialog() {
		// Reuses the activity's shared builder, so each call overwrites the title, message and
		// buttons left by an earlier call.
		activity.dialogBuilder.setTitle("设置常驻地址").setMessage("定位到了" + activity.cityName + "。是否设置为常驻地址？");
		activity.dialogBuilder.setPositiveButton("确定", new ConfirmHomeAddressListener( IndexLocationCallback.this)).setNegativeButton("取消", new CancelHomeAddressListener( IndexLocationCallback.this));
		activity.dialogBuilder.show();
	}
	
	
	
	
	/**
	 * 上传设备信息
	 * @param equipment 设备信息
	 */
	final void uploadEquipment(Equipment equipment) {
		// Body takes the form {"equiList":[{equipmentid, city, systemtype, phonemod}]} and is sent
		// as the single "list" parameter; a null equipment sends an empty equiList.
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			if (equipment != null) {
				JSONObject obj = new JSONObject();
				obj.put("equipmentid", equipment.getEquipmentId());
				obj.put("city", equipment.getCity());
				obj.put("systemtype", equipment.getSystemType());// 系统信息
				obj.put("phonemod", equipment.getPhoneModel());// 设备型号
				array.put(obj);
			}
	
			json.put("equiList", array);
			
			List<Map<String,String>> params = new ArrayList<Map<String,String>>();
			Map<String, String> param = new HashMap<String,String>();
			param.put("list", json.toString());
			params.add(param);
			
			// The request is only queued; its reply reaches handler, not the caller, and a failure
			// while building the JSON is printed without sending.
			RequestQueue.add(new HttpRequest(handler,"app/uploadEquipment.action?", null, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

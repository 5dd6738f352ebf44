/*
 * Handles the positive button of the home-address dialog. It builds an Equipment record from the
 * device's Android ID and the activity's current city, then saves it through the activity's
 * cityNameHelper. Only when the save returns "SUCC" does it show a success toast and hand the
 * record to the owner's uploadEquipment. The dialog is cancelled whatever the outcome.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Toast;

import com.norlavo.work.model.Equipment;

	/**
	 * 确定设置常驻地址事件
	 *
	 */
	class ConfirmHomeAddressListener implements DialogInterface.OnClickListener {
		final IndexLocationCallback owner;

		ConfirmHomeAddressListener(IndexLocationCallback owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String	androidId = Settings.Secure.getString(owner.activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
			Equipment equipment = new Equipment(
					androidId, owner.activity.cityName, null, null);
			try {
				String saveHome = owner.activity.cityNameHelper.saveEquipment(owner.activity, equipment);
				// Any other result, or an exception while saving, skips both the toast and the
				// upload; the exception is only printed.
				if ("SUCC".equals(saveHome)) {
					Toast.makeText(owner.activity, "设置常驻地址成功", Toast.LENGTH_LONG).show();
					// 上传设备信息到服务器
					owner.uploadEquipment(equipment);	
				}
			} catch (Exception e) {
				e.printStackTrace();	
			}
			dialog.cancel();
		}
	}

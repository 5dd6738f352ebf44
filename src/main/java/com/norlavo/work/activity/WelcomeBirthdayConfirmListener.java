/*
 * Positive-button handler of the date wheel dialog. It reaches the activity through the focus
 * listener that built the dialog.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.norlavo.base.config.ApiUrls;

import java.util.Date;

/**
 * 出生日期确定监听类
 *
 */
class WelcomeBirthdayConfirmListener implements DialogInterface.OnClickListener {
	final WelcomeBirthdayFocusListener listener;
	
	WelcomeBirthdayConfirmListener(WelcomeBirthdayFocusListener listener) {
		this.listener = listener;
	}

	/**
	 * Writes the picked date into the field the focus listener recorded. It then fills the
	 * matching age-group field when there is one.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is set before parsing, so the date field is updated even when the value cannot
		// be parsed and the age group is left alone.
		listener.activity.pickedDateInput.setText(listener.activity.ageWheel.getValue());
		try {
			Date date = listener.activity.dateFormat.parse(listener.activity.ageWheel.getValue());
			// 计算年龄阶段
			int ageIndex = listener.activity.ageHelper.getAgeGroupIndex(date);
			if(listener.activity.pickedAgeGroupInput != null) {
				// Column 1 of the matched row goes into this field, while the age-group dialog
				// reads column 3.
				listener.activity.pickedAgeGroupInput.setText(ApiUrls.AGE_GROUPS[ageIndex][1]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

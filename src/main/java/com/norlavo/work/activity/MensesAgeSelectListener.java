/*
 * Applies a choice from the user's age-group dialog to the welcome screen. The chosen label fills
 * the age-group field. The date field is then shown with a pregnancy-date hint for 孕期 or a
 * birth-date hint for 产后, and is hidden for any other stage.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.view.View;

import com.yp.hens.activity.R;

/**
 * 女性年龄阶段选择监听类
 *
 */
class MensesAgeSelectListener implements DialogInterface.OnClickListener {
	final WelcomeAgeGroupFocusListener listener;
	
	MensesAgeSelectListener(WelcomeAgeGroupFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.myselfAgeGroupInput.setText(listener.activity.myselfAgeGroups[which]);
		String item = listener.activity.myselfAgeGroups[which];
		if("孕期".equals(item)) {
			listener.activity.mensesDateInput.setVisibility(View.VISIBLE);
			listener.activity.mensesDateInput.setHint(R.string.mensesdate);
		}
		else if("产后".equals(item)) {
			listener.activity.mensesDateInput.setHint(R.string.birthdate);
			listener.activity.mensesDateInput.setVisibility(View.VISIBLE);
		}
		else {
			// Clearing the text stops a date typed for an earlier stage from being saved, since
			// the save step reads this field into the user's record.
			listener.activity.mensesDateInput.setVisibility(View.INVISIBLE);
			listener.activity.mensesDateInput.setText("");
		}
	}
}

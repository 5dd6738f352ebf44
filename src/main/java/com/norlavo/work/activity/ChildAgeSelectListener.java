/*
 * Applies a choice from the child age-group dialog to the welcome screen. The chosen label fills
 * the child age-group field. The child date field is then shown with a pregnancy-date hint for 孕期
 * or a birth-date hint for 产后, and is hidden for any other stage.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.view.View;

import com.yp.hens.activity.R;

class ChildAgeSelectListener implements DialogInterface.OnClickListener {
	final WelcomeAgeGroupFocusListener listener;
	
	ChildAgeSelectListener(WelcomeAgeGroupFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.childAgeGroupInput.setText(listener.activity.childAgeGroups[which]);
		String item = listener.activity.childAgeGroups[which];
		if("孕期".equals(item)) {
			listener.activity.childMensesDateInput.setVisibility(View.VISIBLE);
			listener.activity.childMensesDateInput.setHint(R.string.mensesdate);
		}
		else if("产后".equals(item)) {
			listener.activity.childMensesDateInput.setHint(R.string.birthdate);
			listener.activity.childMensesDateInput.setVisibility(View.VISIBLE);
		}
		else {
			// Clearing the text stops a date typed for an earlier stage from being saved, since
			// the save step reads this field into the child's record.
			listener.activity.childMensesDateInput.setVisibility(View.INVISIBLE);
			listener.activity.childMensesDateInput.setText("");
		}
	}
}

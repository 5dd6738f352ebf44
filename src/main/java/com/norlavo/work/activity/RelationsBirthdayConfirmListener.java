/*
 * Positive button of the date-picker dialog: copies dateWheel's value into the field
 * RelationsBirthdayFocusListener chose, then fills the paired age-group field.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.norlavo.base.config.ApiUrls;

class RelationsBirthdayConfirmListener implements android.content.DialogInterface.OnClickListener {

	final RelationsBirthdayFocusListener listener;

	RelationsBirthdayConfirmListener(RelationsBirthdayFocusListener birthdayfocuslistener) {
		listener = birthdayfocuslistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// The date is written first, so it stays even if the age-group lookup below fails.
		listener.activity.pickedDateEdit.setText(listener.activity.dateWheel.getValue());
		try {
			// pickedAgeGroupEdit is null for the menses date, so the setText below throws there
			// and is caught, leaving only the date written.
			int j = listener.activity.ageCalculator.getAgeGroupIndex(listener.activity.dateFormat
					.parse(listener.activity.dateWheel.getValue()));
			// Shows column 1 of the matching AGE_GROUPS row. Column 3 holds the option list used
			// elsewhere.
			listener.activity.pickedAgeGroupEdit.setText(ApiUrls.AGE_GROUPS[j][1]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

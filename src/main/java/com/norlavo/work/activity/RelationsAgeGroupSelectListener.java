/*
 * Item listener for the age-group dialog: writes the chosen label into ageGroupEdit and, by that
 * label, shows or hides pregnantLayout and sets mensesDateEdit's hint.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.view.View;

import com.yp.hens.activity.R;

class RelationsAgeGroupSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final RelationsAgeGroupFocusListener listener;

	RelationsAgeGroupSelectListener(RelationsAgeGroupFocusListener agegroupfocuslistener) {
		listener = agegroupfocuslistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// i indexes ageGroupLabels, which the focus listener built from the same list shown in the
		// dialog, so the positions match.
		listener.activity.ageGroupEdit
				.setText(listener.activity.ageGroupLabels[i]);
		String s = listener.activity.ageGroupLabels[i];
		// Two specific options reveal the pregnancy layout, each with its own hint. Any other
		// option hides the layout and clears the date.
		if ("\u5b55\u671f".equals(s)) {
			listener.activity.pregnantLayout.setVisibility(View.VISIBLE);
			listener.activity.mensesDateEdit
					.setHint(R.string.mensesdate);
		} else if ("\u4ea7\u540e".equals(s)) {
			listener.activity.mensesDateEdit.setHint(R.string.birthdate);
			listener.activity.pregnantLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, so the layout keeps its space.
			listener.activity.pregnantLayout.setVisibility(View.INVISIBLE);
			listener.activity.mensesDateEdit.setText("");
		}
	}
}

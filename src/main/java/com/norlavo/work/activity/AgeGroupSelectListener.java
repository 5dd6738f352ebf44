package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.yp.hens.activity.R;

class AgeGroupSelectListener implements
		android.content.DialogInterface.OnClickListener {

	final AgeGroupFocusListener listener;

	AgeGroupSelectListener(AgeGroupFocusListener agegroupfocuslistener) {
		listener = agegroupfocuslistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		listener.activity.ageGroupEdit
				.setText(listener.activity.ageGroupLabels[i]);
		String s = listener.activity.ageGroupLabels[i];
		// Two specific options reveal the pregnancy layout, each with its own hint. Any other
		// option hides the layout and clears the date.
		if ("\u5b55\u671f".equals(s)) {
			listener.activity.pregnantLayout.setVisibility(0);
			listener.activity.mensesDateEdit
					.setHint(R.string.mensesdate);
		} else if ("\u4ea7\u540e".equals(s)) {
			listener.activity.mensesDateEdit.setHint(R.string.birthdate);
			listener.activity.pregnantLayout.setVisibility(0);
		} else {
			// 4 is View.INVISIBLE, so the layout keeps its space. 0 is View.VISIBLE.
			listener.activity.pregnantLayout.setVisibility(4);
			listener.activity.mensesDateEdit.setText("");
		}
	}
}

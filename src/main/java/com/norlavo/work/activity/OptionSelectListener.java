/*
 * Choice-dialog listener that writes the tapped option into its text view. When its tag is the
 * treatment-type title, it also passes the option to the activity's updateMedicalVisibility; the
 * which argument indexes options directly.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.widget.TextView;

 class OptionSelectListener implements DialogInterface.OnClickListener{

	final SickTreatActivity activity;
	private final TextView textView;
	private final String[] options;
	private final String tag;
	
	OptionSelectListener(SickTreatActivity sickTreatActivity,TextView tv,String[] strs,String curTag){
		activity=sickTreatActivity;
		textView=tv;
		options = strs;
		tag=curTag;
	}
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			textView.setText(options[which]);

			if (tag.equals("选择治疗类型")) {
				activity.updateMedicalVisibility(options[which]);
			}
		}
}

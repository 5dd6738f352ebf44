/*
 * Confirm-button listener of the treatment date dialog that checks the wheel's date before writing
 * it to the edited view. A start or end date later than today is rejected, and an end date must
 * also be strictly after a parsed start date. A rejected date shows a toast and passes false to
 * setDialogShowing. An accepted date passes true and copies the wheel's text into the view.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.norlavo.base.database.DateUtil;

import java.text.ParseException;
import java.util.Date;

class SickTreatDateConfirmListener implements DialogInterface.OnClickListener{

	final SickTreatDateClickListener owner;
	SickTreatDateConfirmListener(SickTreatDateClickListener sickTreatDateClickListener){
		owner=sickTreatDateClickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Date startDate = null;
		Date pickedDate = null;
		Date today = null;
		try {
			// The start field is read last: while it holds no date yet, the picked date and today
			// are still compared, and the end date has no lower bound.
			pickedDate = owner.activity.dateFormat.parse(owner.activity.dateWheel.getValue());
			today = owner.activity.dateFormat.parse(DateUtil.today());
			startDate = owner.activity.dateFormat.parse(owner.activity.startDateView.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// dateView is the view chosen by the date-row click; when it matches neither date view,
		// nothing happens.
		if(owner.activity.dateView==owner.activity.startDateView){
			
			if(pickedDate.getTime()>today.getTime()){
				owner.activity.showToast("治疗开始日期不能超过今天!");
				owner.activity.setDialogShowing(dialog, false);
			}else{
				
				owner.activity.setDialogShowing(dialog, true);
				owner.activity.dateView.setText(owner.activity.dateWheel.getValue());
			}
			
		}else if(owner.activity.dateView==owner.activity.endDateView){
			
			if(pickedDate.getTime()>today.getTime()){
				owner.activity.showToast("治疗结束日期不能超过今天!");
				owner.activity.setDialogShowing(dialog, false);
			}else if(startDate!=null&&pickedDate.getTime()<=startDate.getTime()){
				owner.activity.showToast("治疗结束日期只能大于开始日期!");
				owner.activity.setDialogShowing(dialog, false);
			}else{
				
				owner.activity.setDialogShowing(dialog, true);
				owner.activity.dateView.setText(owner.activity.dateWheel.getValue());
			}
			
		}
	}
}

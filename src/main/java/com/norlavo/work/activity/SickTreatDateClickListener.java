/*
 * Click listener for the treatment start and end date rows that builds and shows a wheel
 * date-picker dialog. It records on the activity which text view is being edited and creates a new
 * wheel over an inflated picker layout. The wheel starts at that view's current date when the date
 * is valid as yyyy-MM-dd, and at today otherwise. The confirm and cancel listeners it attaches
 * read these activity fields back.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yp.hens.activity.R;

import com.norlavo.base.view.AgeWheelDialog;
import com.norlavo.base.view.DateValidator;
import com.norlavo.base.view.PickerConfig;

import java.text.ParseException;
import java.util.Calendar;

class SickTreatDateClickListener implements View.OnClickListener{

	final SickTreatActivity activity;
	SickTreatDateClickListener(SickTreatActivity sickTreatActivity){
		activity=sickTreatActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Cleared first so a click from any other view leaves no earlier target behind for the
		// confirm listener.
		activity.dateView = null;
		final String curDate ;
		final String title;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View datepickerview = inflater.inflate(
				R.layout.timepicker, null);
		
		PickerConfig pickerconfig = new PickerConfig(activity);
		
		switch(v.getId()){
			case R.id.rl_cu_startdt:
				activity.dateView = activity.startDateView;
				title="请选择治疗开始日期";
				curDate = activity.startDateView.getText().toString();
				activity.dateWheel = new AgeWheelDialog(datepickerview);
				break;
				
			case R.id.rl_cu_enddt:
				activity.dateView = activity.endDateView;
				title="请选择治疗结束日期";
				curDate = activity.endDateView.getText().toString();
				activity.dateWheel = new AgeWheelDialog(datepickerview);
				break;
				
			default:
				title=null;
				curDate = null;
		}

		Calendar calendar = Calendar.getInstance();
		// An empty or malformed date leaves the calendar at the current time; a ParseException is
		// only logged.
		if (DateValidator.isValid(curDate,
				"yyyy-MM-dd")) {
			try {
				calendar.setTime(activity.dateFormat.parse(curDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		activity.dateWheel.screenHeight = pickerconfig.getScreenHeight();

		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so a current date of 2020-03-15 starts the wheel at
		// 2020, 2, 15.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		activity.dateWheel.init(year, month, day);
		
		new AlertDialog.Builder(activity)
				.setTitle(title).setView(datepickerview)
				.setPositiveButton("确定",new SickTreatDateConfirmListener(this))
				.setNegativeButton("取消", new SickTreatDateCancelListener(this)).show();
	}

}

/*
 * Focus listener for ManageRelationsActivity's birthday and menses-date fields. On focus it
 * inflates a fresh timepicker view, builds an AgeWheelDialog on it as activity.dateWheel, and
 * records in pickedDateEdit and pickedAgeGroupEdit which fields the confirm button fills. It then
 * opens an AlertDialog with confirm and cancel listeners. The wheel starts at the field's current
 * date, or at today when the field holds no valid yyyy-MM-dd date.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norlavo.base.view.AgeWheelDialog;
import com.norlavo.base.view.DateValidator;
import com.norlavo.base.view.PickerConfig;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.Calendar;

class RelationsBirthdayFocusListener implements android.view.View.OnFocusChangeListener {

	final ManageRelationsActivity activity;

	RelationsBirthdayFocusListener(ManageRelationsActivity managerelationsactivity) {
		activity = managerelationsactivity;
	}

	public void onFocusChange(View view, boolean flag) {
		// Acts only on gaining focus, so the picker opens each time the field is focused.
		if (flag) {
			// Reset first so an unmatched view id keeps no field from the previous opening.
			activity.pickedDateEdit = null;
			LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new view for each opening, since setView below attaches it to a new dialog.
			View dateView = layoutinflater.inflate(R.layout.timepicker, null);
			PickerConfig pickerConfig = new PickerConfig(activity);
			activity.dateWheel = new AgeWheelDialog(dateView);
			activity.dateWheel.screenHeight = pickerConfig.getScreenHeight();
			String title = null;
			String dateText = null;
			switch (view.getId()) {
			case R.id.myselfbirth:
				dateText = activity.birthEdit.getText().toString();
				activity.pickedDateEdit = activity.birthEdit;
				// For the birthday, the age-group field is also filled on confirm. For the menses
				// date, this stays null.
				activity.pickedAgeGroupEdit = activity.ageGroupEdit;
				title = "请选择生日";
				// Clearing focus lets the next tap focus the field again and reopen the picker.
				activity.pickedDateEdit.clearFocus();
				break;

			case R.id.mensesdate:
				dateText = activity.mensesDateEdit.getText().toString();
				activity.pickedDateEdit = activity.mensesDateEdit;
				activity.pickedAgeGroupEdit = null;
				title = "请选择怀孕或生小孩日期";
				activity.mensesDateEdit.clearFocus();
				break;

			default:
				// For other ids dateText is still null, so the dialog has no title.
				title = dateText;
				break;
			}
			// Holds the current moment, the fallback start date.
			Calendar calendar = Calendar.getInstance();
			// Empty or unparseable text leaves the calendar at the current date.
			if (DateValidator.isValid(dateText, "yyyy-MM-dd")) {
				try {
					// Parsed with activity.dateFormat, which must accept the same yyyy-MM-dd text
					// the check above allows.
					calendar.setTime(activity.dateFormat.parse(dateText));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			int i = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so January reaches initDate as 0.
			int j = calendar.get(Calendar.MONTH);
			int k = calendar.get(Calendar.DAY_OF_MONTH);
			// The menses-date wheel starts one year before the shown year. The birthday wheel
			// starts at 1910.
			if (activity.pickedDateEdit == activity.mensesDateEdit) {
				AgeWheelDialog.setMinYear(i - 1);
			} else {
				AgeWheelDialog.setMinYear(1910);
			}
			// Runs after setMinYear, so the range limit is in place when the wheel is filled.
			activity.dateWheel.init(i, j, k);
			(new AlertDialog.Builder(activity)).setTitle(title).setView(dateView)
					.setPositiveButton("确定", new RelationsBirthdayConfirmListener(this))
					.setNegativeButton("取消", new RelationsBirthdayCancelListener(this)).show();
		}
	}
}

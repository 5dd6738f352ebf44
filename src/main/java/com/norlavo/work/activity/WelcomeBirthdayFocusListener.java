/*
 * Focus handler shared by WelcomeActivity's four date fields. On focus it records the target field
 * and its age-group field on the activity and builds a fresh AgeWheelDialog in activity.ageWheel
 * from the timepicker layout, sized to the screen. The wheel starts at the field's current date or
 * today and is shown in an AlertDialog whose buttons are the confirm and cancel listeners. The
 * confirm listener later reads ageWheel, pickedDateInput and pickedAgeGroupInput, so those fields
 * are the handoff between the two.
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

/**
 * 出生日期监听类
 *
 */
class WelcomeBirthdayFocusListener implements View.OnFocusChangeListener {
	final WelcomeActivity activity;
	
	WelcomeBirthdayFocusListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens a date wheel for whichever date field gained focus. pickedDateInput holds that field for
	 * the confirm listener. pickedAgeGroupInput holds the age-group field to fill, or null.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String title = null;
		String text = null;
		// Losing focus does nothing. Only gaining focus opens the dialog.
		if (hasFocus) {
			// Cleared first, so a view id that matches no case leaves pickedDateInput null.
			activity.pickedDateInput = null;
			LayoutInflater layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			android.view.View pickerView = layoutInflater.inflate(
					R.layout.timepicker, null);			
			PickerConfig config = new PickerConfig(activity);
			// Each open replaces the previous wheel, so the confirm listener reads the wheel of
			// the most recently opened dialog.
			activity.ageWheel = new AgeWheelDialog(pickerView);
			activity.ageWheel.screenHeight = config.getScreenHeight();
			switch(v.getId()) {
				case R.id.myselfbirth : 
					text = activity.myselfBirthInput.getText().toString();
					activity.pickedDateInput = activity.myselfBirthInput;
					activity.pickedAgeGroupInput = activity.myselfAgeGroupInput;
					title = "请选择生日";
					// Focus is dropped at once, so a later tap on the same field fires this
					// listener again.
					activity.pickedDateInput.clearFocus();
					break;
				case R.id.mensesdate: 
					text = activity.mensesDateInput.getText().toString();
					activity.pickedDateInput = activity.mensesDateInput;
					// Pregnancy and delivery dates have no age group, so the confirm listener
					// skips that step.
					activity.pickedAgeGroupInput = null;
					title = "请选择怀孕或生小孩日期";
					activity.mensesDateInput.clearFocus();
					break;
				case R.id.childbirth: 
					text = activity.childBirthInput.getText().toString();
					activity.pickedDateInput = activity.childBirthInput;
					activity.pickedAgeGroupInput = activity.childAgeGroupInput;
					title = "请选择生日";
					activity.pickedDateInput.clearFocus();
					break;
				case R.id.childmensesdate: 
					text = activity.childMensesDateInput.getText().toString();
					activity.pickedDateInput = activity.childMensesDateInput;
					activity.pickedAgeGroupInput = null;
					title = "请选择怀孕或生小孩日期";
					activity.childMensesDateInput.clearFocus();
					break;
				// An unknown view id leaves title and pickedDateInput null, while
				// pickedAgeGroupInput keeps its value from the last open.
				default: 
					break;
			}
			// Starts at now, so empty or invalid text leaves the wheel on today's date.
			Calendar calendar = Calendar.getInstance();
			// The text is checked against yyyy-MM-dd before parsing. Empty text fails the check,
			// so the wheel starts at today.
			boolean isValidDate = DateValidator.isValid(text, "yyyy-MM-dd");
			if(isValidDate) {
				try {
					calendar.setTime(activity.dateFormat.parse(text));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based; March gives 2. setDate receives that value unchanged.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// setMinYear is a static call, so it is set again on every open. Pregnancy and
			// delivery dates start one year before the shown year. Birthdays start at 1910.
			if(activity.pickedDateInput == activity.mensesDateInput || activity.pickedDateInput == activity.childMensesDateInput) {
				// For example, a stored date in 2023 lets the wheel start at 2022.
				AgeWheelDialog.setMinYear(year - 1);
			}
			else {
				AgeWheelDialog.setMinYear(1910);
			}
			activity.ageWheel.init(year, month, day);			
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);
			ad.setTitle(title);
			ad.setView(pickerView);
			ad.setPositiveButton("确定", new WelcomeBirthdayConfirmListener(this));
			ad.setNegativeButton("取消", new WelcomeBirthdayCancelListener(this));
			ad.show();				
		}
	}
}

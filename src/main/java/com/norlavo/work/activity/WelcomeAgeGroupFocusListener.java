/*
 * Focus handler of WelcomeActivity's two age-group fields. On gaining focus it builds a list
 * dialog from the AGE_GROUPS row that ageHelper picks for the matching birth date. It uses
 * MensesAgeSelectListener for the user's own field and ChildAgeSelectListener for the child's,
 * then drops focus from both fields. Any exception, such as an unparsable date, is printed and no
 * dialog appears.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.norlavo.base.config.ApiUrls;
import com.yp.hens.activity.R;

/**
 * 年龄阶段检听类.
 *
 */
class WelcomeAgeGroupFocusListener implements View.OnFocusChangeListener {
	final WelcomeActivity activity;
	
	WelcomeAgeGroupFocusListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Lists the age-group choices for the entered birth date. Column 3 of the matching AGE_GROUPS
	 * row is a comma-separated list of those choices.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			if (hasFocus) {
				int ageIndex = 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("选择年龄阶段");
				switch (v.getId()) {
					case R.id.myselfagegroup : 
						if (activity.myselfBirthInput.getText() == null) {
							Toast.makeText(activity, "请选择自己的出生日期",
									2).show();
						} else {
							// getAgeGroupIndex maps the parsed date to a row of AGE_GROUPS. The
							// text must match dateFormat, or parse throws and the catch ends the
							// handler.
							ageIndex = activity.ageHelper.getAgeGroupIndex(
									activity.dateFormat.parse(activity.myselfBirthInput.getText().toString()));
							String dd = ApiUrls.AGE_GROUPS[ageIndex][3];
							// When the row has no list, the dialog opens with only its title.
							if (dd != null) {
								// Splitting on commas keeps the order, so "a,b,c" gives three
								// items a, b and c.
								activity.myselfAgeGroups = dd.split(",");
								builder.setItems(activity.myselfAgeGroups,
									new MensesAgeSelectListener(this));
							}
						}
						break;
					case R.id.childagegroup :
						if (activity.childBirthInput.getText() == null) {
							Toast.makeText(activity, "请选择小孩的出生日期",
									2).show();
						} else {
							ageIndex = activity.ageHelper.getAgeGroupIndex(
									activity.dateFormat.parse(activity.childBirthInput.getText().toString()));
							String dd = ApiUrls.AGE_GROUPS[ageIndex][3];
							if (dd != null) {
								// Kept on the activity so ChildAgeSelectListener can map the
								// tapped index back to its label.
								activity.childAgeGroups = dd.split(",");
								builder.setItems(activity.childAgeGroups,
									new ChildAgeSelectListener(this));
							}
						}
						break;
					default:
						break;	
				}			
				// The dialog is shown for any focused view id, so a view outside the two cases
				// opens a title-only dialog.
				builder.show();
				// Both age-group fields lose focus, so a later tap opens the dialog again.
				activity.myselfAgeGroupInput.clearFocus();
				activity.childAgeGroupInput.clearFocus();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

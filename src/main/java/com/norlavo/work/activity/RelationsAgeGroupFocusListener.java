/*
 * Focus listener for ManageRelationsActivity's age-group field. Gaining focus opens a list dialog
 * whose options come from ApiUrls.AGE_GROUPS for the age implied by birthEdit. The labels are kept
 * in activity.ageGroupLabels, where RelationsAgeGroupSelectListener reads the chosen one.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.norlavo.base.config.ApiUrls;
import com.yp.hens.activity.R;

import java.text.ParseException;

class RelationsAgeGroupFocusListener implements android.view.View.OnFocusChangeListener {

	final ManageRelationsActivity activity;

	RelationsAgeGroupFocusListener(ManageRelationsActivity managerelationsactivity) {
		activity = managerelationsactivity;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("\u9009\u62e9\u5e74\u9f84\u9636\u6bb5");
				String s = null;
				// Only the self age-group field builds options. Other ids show a dialog with just
				// the title.
				switch (view.getId()) {
				case R.id.myselfagegroup:
					if (activity.birthEdit.getText() != null) {
						// Options depend on the birth date. Empty or unparseable text throws here,
						// before show(), so no dialog appears.
						int i = activity.ageCalculator.getAgeGroupIndex(activity.dateFormat
								.parse(activity.birthEdit.getText().toString()));
						// ageCalculator maps the birth date to a row index; an index outside
						// AGE_GROUPS throws and is only logged, with no dialog shown.
						s = ApiUrls.AGE_GROUPS[i][3];
						if (s != null) {
							// Column 3 is a comma-separated list that becomes the dialog items.
							activity.ageGroupLabels = s.split(",");
							builder.setItems(
									activity.ageGroupLabels,
									new RelationsAgeGroupSelectListener(this));
						}
					} else {
						activity.toast(
								"\u8BF7\u9009\u62e9\u81ea\u5DF1\u7684\u51FA\u751F\u65E5\u671F");
					}
					break;

				default:
					break;
				}
				builder.show();
				// Focus is cleared so the next tap focuses the field again and reopens the dialog.
				activity.ageGroupEdit.clearFocus();
			} catch (ParseException parseexception) {
				parseexception.printStackTrace();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}

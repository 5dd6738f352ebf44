/*
 * Writes the repeat choice from ClockSetWeekActivity's buttons into the activity's alarm as a
 * cycle type and a repeat text. It then returns that alarm as the extra "alarmweek" with result
 * code 2 and finishes. Only one branch runs, and if no button is selected the alarm keeps its
 * earlier values.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class WeekSaveListener implements View.OnClickListener{
	final ClockSetWeekActivity activity;
	WeekSaveListener(ClockSetWeekActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// The first selected button in this order decides the type: onlyDay "0", every day "1", month
		// "3", year "4", then any weekday "2".
		if (activity.onlyDayBtn.isSelected()) {
			activity.alarm.setCycleType("0");
			// Once-only sets a fixed repeat text, and cycleText is not touched in this branch or
			// in the every-day, monthly and yearly branches.
			activity.alarm.setRepeatText("仅一次");
		} else {
			if (activity.everyDayBtn.isSelected()) {
				activity.alarm.setCycleType("1");
				activity.alarm.setRepeatText("每天");
			} else {
				if (activity.monthBtn.isSelected()) {
					activity.alarm.setCycleType("3");
					activity.alarm.setRepeatText("每月");
				} else {
					if (activity.yearBtn.isSelected()) {
						activity.alarm.setCycleType("4");
						activity.alarm.setRepeatText("每年");
					} else {
						if (activity.everyDayBtn.isSelected()) {

						} else {
							if (activity.monBtn.isSelected()
									|| activity.tueBtn.isSelected()
									|| activity.wedBtn.isSelected()
									|| activity.thurBtn.isSelected()
									|| activity.friBtn.isSelected()
									|| activity.satBtn.isSelected()
									|| activity.sunBtn.isSelected()) {
								// Weekday codes are Sunday 0 through Saturday 6, appended Sunday
								// first with commas between them. cycleText is appended to, not
								// reset, so it keeps whatever the activity held before.
								activity.alarm.setCycleType("2");

								// Example: with Sunday and Wednesday on and cycleText empty, the
								// steps append "0" and then ",3", giving "0,3".
								if (activity.sunBtn.isSelected()) {
									activity.cycleText += "0";
								}

								if (activity.monBtn.isSelected()) {
									// The comma is added only when text already exists, so a lone
									// Monday gives "1" rather than ",1".
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",1";
									} else {
										activity.cycleText += "1";
									}
								}

								if (activity.tueBtn.isSelected()) {
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",2";
									} else {
										activity.cycleText += "2";
									}
								}

								if (activity.wedBtn.isSelected()) {
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",3";
									} else {
										activity.cycleText += "3";
									}
								}

								if (activity.thurBtn.isSelected()) {
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",4";
									} else {
										activity.cycleText += "4";
									}
								}

								if (activity.friBtn.isSelected()) {
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",5";
									} else {
										activity.cycleText += "5";
									}
								}

								if (activity.satBtn.isSelected()) {
									if (activity.cycleText.length() > 0) {
										activity.cycleText += ",6";
									} else {
										activity.cycleText += "6";
									}
								}

								// The repeat text is set to the code list itself, such as "1,5"
								// for Monday and Friday.
								activity.alarm.setRepeatText(activity.cycleText);

							}

						}
					}
				}
			}

		}

		Intent intent = new Intent();
		intent.putExtra("alarmweek", activity.alarm);
		// setResult must come before finish for the caller to receive code 2 and the alarm.
		activity.setResult(2, intent);
		activity.finish();
	}
	
}

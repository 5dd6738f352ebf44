/*
 * Updates the repeat buttons of ClockSetWeekActivity when one is clicked, switching on the view
 * id, and WeekSaveListener later reads the resulting selection. Each case flips the clicked button
 * and adjusts the others through setSelected. Turning on onlyDay, monthly or yearly leaves all
 * other buttons off, and everyDayBtn follows the seven weekdays, provided the activity starts with
 * the buttons in a consistent state.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.yp.hens.activity.R;

/**
 * Keeps the repeat buttons consistent. everyDayBtn (repeat type 1 in WeekSaveListener) stands for all
 * seven weekdays. onlyDay, monthly and yearly are each cleared when a weekday or everyDayBtn is turned
 * on.
 */
class WeekDayToggleListener implements View.OnClickListener{

	/**
	 * The activity owns the eleven buttons, and their selected flags are the only state this
	 * listener changes.
	 */
	final ClockSetWeekActivity activity;
	WeekDayToggleListener(ClockSetWeekActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onlyday_btn:
			// Turning onlyDay off changes nothing else. If the others were already off, no button
			// is selected, and WeekSaveListener then leaves the alarm's cycle type and repeat text
			// unchanged.
			if (activity.onlyDayBtn.isSelected()) {
				activity.onlyDayBtn.setSelected(false);
			} else {
				// Selecting once-only clears the other ten buttons, including everyDayBtn and
				// every weekday.
				activity.onlyDayBtn.setSelected(true);
				activity.everyDayBtn.setSelected(false);
				activity.monBtn.setSelected(false);
				activity.tueBtn.setSelected(false);
				activity.wedBtn.setSelected(false);
				activity.thurBtn.setSelected(false);
				activity.friBtn.setSelected(false);
				activity.satBtn.setSelected(false);
				activity.sunBtn.setSelected(false);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Turning a weekday off also clears everyDayBtn, since the seven days are no longer all on.
		// Turning it on sets everyDayBtn only if the other six are already on, and clears onlyDay,
		// monthly and yearly.
		case R.id.mon_btn:
			if (activity.monBtn.isSelected()) {
				activity.monBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				// For example, with Tuesday to Sunday on, selecting Monday completes the week and
				// turns everyDayBtn on.
				if (activity.tueBtn.isSelected() && activity.wedBtn.isSelected()
						&& activity.thurBtn.isSelected() && activity.friBtn.isSelected()
						&& activity.satBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				// The clicked day is set after the check, which reads only the other six days.
				activity.monBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Tuesday follows the Monday rule, with Monday and Wednesday to Sunday as the other six
		// days. Example: with only Monday on, selecting Tuesday leaves everyDayBtn off.
		case R.id.tue_btn:
			if (activity.tueBtn.isSelected()) {
				activity.tueBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.wedBtn.isSelected()
						&& activity.thurBtn.isSelected() && activity.friBtn.isSelected()
						&& activity.satBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.tueBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Wednesday follows the same rule: everyDayBtn turns on only if Monday, Tuesday and
		// Thursday to Sunday are all on.
		case R.id.wed_btn:
			if (activity.wedBtn.isSelected()) {
				activity.wedBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.tueBtn.isSelected()
						&& activity.thurBtn.isSelected() && activity.friBtn.isSelected()
						&& activity.satBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.wedBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Thursday uses the same rule with the other six days. Example: with every day on except
		// Thursday, selecting Thursday turns everyDayBtn on, and a second click turns both
		// Thursday and everyDayBtn off.
		case R.id.thur_btn:
			if (activity.thurBtn.isSelected()) {
				activity.thurBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.tueBtn.isSelected()
						&& activity.wedBtn.isSelected() && activity.friBtn.isSelected()
						&& activity.satBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.thurBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Friday follows the same rule, checking the other six days.
		case R.id.fri_btn:
			if (activity.friBtn.isSelected()) {
				activity.friBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.tueBtn.isSelected()
						&& activity.wedBtn.isSelected() && activity.thurBtn.isSelected()
						&& activity.satBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.friBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Saturday follows the same rule, checking the other six days.
		case R.id.sat_btn:
			if (activity.satBtn.isSelected()) {
				activity.satBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.tueBtn.isSelected()
						&& activity.wedBtn.isSelected() && activity.thurBtn.isSelected()
						&& activity.friBtn.isSelected() && activity.sunBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.satBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Sunday follows the same rule. Clearing onlyDay, monthly and yearly in every weekday case
		// matters because WeekSaveListener checks those three before the weekdays, so if left on
		// they would take precedence over the selected days.
		case R.id.sun_btn:
			if (activity.sunBtn.isSelected()) {
				activity.sunBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
			} else {
				if (activity.monBtn.isSelected() && activity.tueBtn.isSelected()
						&& activity.wedBtn.isSelected() && activity.thurBtn.isSelected()
						&& activity.friBtn.isSelected() && activity.satBtn.isSelected()) {
					activity.everyDayBtn.setSelected(true);
				} else {
					activity.everyDayBtn.setSelected(false);
				}
				activity.onlyDayBtn.setSelected(false);
				activity.sunBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// everyDayBtn switches all seven weekdays together. Turning it off leaves onlyDay, monthly and
		// yearly as they are. Turning it on clears all three.
		case R.id.once_btn:
			if (activity.everyDayBtn.isSelected()) {
				// Turning every day off also clears all seven weekdays, so a full week becomes an
				// empty one.
				activity.everyDayBtn.setSelected(false);
				activity.monBtn.setSelected(false);
				activity.tueBtn.setSelected(false);
				activity.wedBtn.setSelected(false);
				activity.thurBtn.setSelected(false);
				activity.friBtn.setSelected(false);
				activity.satBtn.setSelected(false);
				activity.sunBtn.setSelected(false);
			} else {
				// Example: with only Monday and Wednesday on, this click turns all seven days and
				// everyDayBtn on, and clears onlyDay, monthly and yearly.
				activity.onlyDayBtn.setSelected(false);
				activity.everyDayBtn.setSelected(true);
				activity.monBtn.setSelected(true);
				activity.tueBtn.setSelected(true);
				activity.wedBtn.setSelected(true);
				activity.thurBtn.setSelected(true);
				activity.friBtn.setSelected(true);
				activity.satBtn.setSelected(true);
				activity.sunBtn.setSelected(true);
				activity.monthBtn.setSelected(false);
				activity.yearBtn.setSelected(false);
			}
			break;
		// A click on a selected monthly turns it off. Otherwise monthly becomes the only selection.
		case R.id.month_btn:
			if (activity.monthBtn.isSelected()) {
				// Turning monthly off selects nothing else, so no button is left on.
				activity.monthBtn.setSelected(false);
			} else {
				activity.onlyDayBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
				activity.monBtn.setSelected(false);
				activity.tueBtn.setSelected(false);
				activity.wedBtn.setSelected(false);
				activity.thurBtn.setSelected(false);
				activity.friBtn.setSelected(false);
				activity.satBtn.setSelected(false);
				activity.sunBtn.setSelected(false);
				// With monthly as the only selection, WeekSaveListener saves cycle type "3".
				activity.monthBtn.setSelected(true);
				activity.yearBtn.setSelected(false);
			}
			break;
		// Yearly follows the monthly rule: a click on a selected yearly turns it off, and otherwise
		// yearly becomes the only selection.
		case R.id.year_btn:
			if (activity.yearBtn.isSelected()) {
				activity.yearBtn.setSelected(false);
			} else {
				activity.onlyDayBtn.setSelected(false);
				activity.everyDayBtn.setSelected(false);
				activity.monBtn.setSelected(false);
				activity.tueBtn.setSelected(false);
				activity.wedBtn.setSelected(false);
				activity.thurBtn.setSelected(false);
				activity.friBtn.setSelected(false);
				activity.satBtn.setSelected(false);
				activity.sunBtn.setSelected(false);
				activity.monthBtn.setSelected(false);
				// With yearly as the only selection, WeekSaveListener saves cycle type "4".
				activity.yearBtn.setSelected(true);
			}
			break;
		// Clicks from any other view id change nothing.
		default:
			break;
		}
	}

}

package com.norlavo.work.activity;

import com.norlavo.base.view.SwitchButton;
import com.norlavo.base.view.SwitchListener;
import com.yp.hens.activity.R;

class BabySwitchListener implements SwitchListener {		
	final WelcomeActivity activity;
	
	BabySwitchListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores each switch state in myselfMale (self) or childMale (child). Both branches set
	 * the same icon, so only the flag depends on checked.
	 */
	@Override
	public void onSwitchChanged(SwitchButton button, boolean checked) {
		switch (button.getId()) {
			case R.id.myselfSwitch:
				if (checked) {
					activity.manIcon = R.drawable.person_head;
					activity.myselfMale = checked;
				} 
				else {
					activity.manIcon = R.drawable.person_head;
					activity.myselfMale = checked;
				}
				break;
			case R.id.childSwitch:
				if (checked) {
					activity.daughterIcon = R.drawable.person_head;
					activity.childMale = checked;
				} 
				else {
					activity.daughterIcon = R.drawable.person_head;
					activity.childMale = checked;
				}
				break;
			default: 
				break;
		}
	}
}

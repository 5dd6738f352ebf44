/*
 * Runs a clock update on the widget's handler. On a time-zone change it first replaces the
 * calendar, since Calendar.getInstance picks up the new default zone.
 */
package com.norlavo.work.store;

import java.util.Calendar;

class UpdateTimeTask implements Runnable {
	    private final TodayWidget widget;
	    private final boolean timezoneChanged;
	    final TimeTickReceiver receiver;
	    
	    UpdateTimeTask(TimeTickReceiver tr,boolean timezone,TodayWidget tw){
	    	this.receiver=tr;
	    	this.timezoneChanged=timezone;
	    	this.widget=tw;
	    }
		@Override
		public void run() {
			if (timezoneChanged) {
				widget.calendar = Calendar.getInstance();
			}
			widget.updateTime();
		}
	}

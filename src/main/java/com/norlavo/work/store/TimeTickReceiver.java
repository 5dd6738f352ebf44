/*
 * Reacts to clock ticks, time changes and time-zone changes by posting an UpdateTimeTask to the
 * widget's handler. A zone change is flagged so the task rebuilds the calendar. The widget is held
 * weakly, and once it has been collected the receiver unregisters itself.
 */
package com.norlavo.work.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

class TimeTickReceiver extends BroadcastReceiver {
	    private WeakReference widgetRef;
	    public TimeTickReceiver(TodayWidget widget){
	    	widgetRef = new WeakReference(widget);
	    }

		@Override
		public void onReceive(Context context, Intent intent) {
			final boolean timezoneChanged =
	                intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED);
	            TodayWidget tw = (TodayWidget) widgetRef.get();
	          if (tw != null) {
				tw.handler.post(new UpdateTimeTask(this,timezoneChanged,tw));
			} else {
				// Someone forgot to unregister
				// the receiver.  Do so now before we leak
				// the activity.
				try {
					context.unregisterReceiver(this);
				} catch (RuntimeException re) {
					// suppress
				}
			}
		}
	}

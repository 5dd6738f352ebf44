/*
 * Watches the 12/24-hour setting for a widget that it holds only weakly. On a change it recomputes
 * the time format before redrawing the time, since updateTime uses that format; once the widget is
 * gone it unregisters itself.
 */
package com.norlavo.work.store;

import android.database.ContentObserver;
import android.os.Handler;

import com.norlavo.app.AppApplication;

import java.lang.ref.WeakReference;

class TimeChangeObserver extends ContentObserver {
		private WeakReference widgetRef;
		public TimeChangeObserver(TodayWidget widget) {
			super(new Handler());
			widgetRef = new WeakReference(widget);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			TodayWidget tw = (TodayWidget) widgetRef.get();
			if (tw != null) {
				tw.updateAmPm();
				tw.updateTime();
			} else {
				// Someone forgot to unregister
				// the observer.  Do so now before we leak
				// the activity.
				try {
                    AppApplication.getInstance().getContentResolver().unregisterContentObserver(this);
				} catch (RuntimeException re) {
					// suppress
				}
			}
		}
	}

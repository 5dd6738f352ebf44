package com.norlavo.work.store;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
		final TodayWidget widget;
		CloseClickListener(TodayWidget widget){
			this.widget=widget;
		}
		public void onClick(View v) {
			// Closes the whole host activity of this widget.
			widget.hostActivity.finish();
		}
	}

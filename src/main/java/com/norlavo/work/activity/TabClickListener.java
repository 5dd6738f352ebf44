/*
 * Makes a tapped tab the only selected child of the activity's radioGroupContent and moves the
 * ViewPager to the page at that child's index; the activity is reached through
 * TempletMessageHandler.
 */
package com.norlavo.work.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TempletMessageHandler parent;

	TabClickListener(TempletMessageHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Every child is visited so the previous selection is cleared; child order in the group
		// must match page order.
		for (int i = 0; i < this.parent.activity.radioGroupContent.getChildCount(); i++) {
			View child = this.parent.activity.radioGroupContent.getChildAt(i);
			if (child != v) {
				child.setSelected(false);
			} else {
				child.setSelected(true);
				this.parent.activity.viewPager.setCurrentItem(i);
			}
		}

	}

}

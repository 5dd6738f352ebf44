/*
 * Handles a tab click by scanning the strip, selecting only the clicked tab and moving the pager
 * to that tab's position. If the page changes, the pager's listener then runs selectTab.
 */
package com.norlavo.work.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final ChannelLoadHandler owner;

	TabClickListener(ChannelLoadHandler owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		for (int i = 0; i < owner.owner.radioGroup.getChildCount(); i++) {
			View tab = owner.owner.radioGroup.getChildAt(i);
			if (tab != view)
				tab.setSelected(false);
			else {
				tab.setSelected(true);
				owner.owner.viewPager.setCurrentItem(i);
			}
		}
	}

}

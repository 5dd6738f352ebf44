/*
 * When a page's improve-info area is tapped, asks the host activity through IndexSelectListener to
 * select index 4.
 */
package com.norlavo.work.fragment;

import android.view.View;

class TabSwitchListener implements View.OnClickListener {
	final PersonViewFragment owner;

	TabSwitchListener(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onSelected(4);
	}
}

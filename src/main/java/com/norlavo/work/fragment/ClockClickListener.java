/*
 * Opens the alarm clock screen when a page's clock area is tapped; PersonViewFragment.initClock
 * attaches one to every page.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.ClockActivity;

class ClockClickListener implements View.OnClickListener {
	final PersonViewFragment owner;

	ClockClickListener(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), ClockActivity.class);
		// Started through the host activity, so the result for request code 5 goes to the
		// activity's onActivityResult, not the fragment's.
		owner.getActivity().startActivityForResult(intent, 5);
	}
}

/*
 * Closes the joke screen when the view it is attached to is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class JokeCloseListener implements View.OnClickListener {

	final JokeBrowseActivity activity;
	
	JokeCloseListener(JokeBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

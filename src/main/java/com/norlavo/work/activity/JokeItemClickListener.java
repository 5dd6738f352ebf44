/*
 * Item click listener for the joke list; its body is empty, so tapping a row does nothing.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.AdapterView;

class JokeItemClickListener implements AdapterView.OnItemClickListener {
	final JokeBrowseActivity activity;
	
	JokeItemClickListener(JokeBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View rowView, int position,
			long id) {
	}
}

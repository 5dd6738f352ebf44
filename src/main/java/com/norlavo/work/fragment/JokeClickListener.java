/*
 * Opens the joke browse screen from a page's joke button without any extras, and reaches the
 * fragment through JokeLoadCallback's owner.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.JokeBrowseActivity;

class JokeClickListener implements View.OnClickListener {
	final JokeLoadCallback owner;

	JokeClickListener(JokeLoadCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(View v) {
		
		 Intent intent = new Intent(owner.owner.getActivity(), JokeBrowseActivity.class);

	     owner.owner.startActivity(intent);
	}
}

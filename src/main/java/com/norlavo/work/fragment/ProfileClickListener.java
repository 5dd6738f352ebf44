/*
 * Opens PersonHealthActivity for the PersonInfo given at construction, with request code 9.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.PersonHealthActivity;
import com.norlavo.work.model.PersonInfo;

/**
 * The name on a person's home page opens that person's profile, through the activity, so that the
 * result 9 of a save reaches IndexActivity, which rebuilds the home pages.
 */
class ProfileClickListener implements View.OnClickListener {
	final PersonViewFragment owner;
	private final PersonInfo person;

	ProfileClickListener(PersonViewFragment owner, PersonInfo person) {
		this.owner = owner;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), PersonHealthActivity.class);
		// putExtra accepts the person only as a Serializable or Parcelable value, so PersonInfo
		// must be one of them.
		intent.putExtra("person", person);
		// Started from the activity, not the fragment, so the result comes back to the activity's
		// onActivityResult.
		owner.getActivity().startActivityForResult(intent, 9);
	}
}

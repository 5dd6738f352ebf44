/*
 * Opens today's news screen for owner.personId, which initPersonViews sets to the first person's
 * id, so this link asks for the same person from every page.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlavo.work.activity.InforTodayActivity;

class TodayClickListener implements View.OnClickListener {
	final PersonViewFragment owner;

	TodayClickListener(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), InforTodayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("personid", owner.personId);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}

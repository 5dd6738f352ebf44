/*
 * Opens the information browsing screen for the entry that InfoPageChangeListener last stored in
 * the fragment's selectedInfo. It reaches the fragment through the listener's owner and passes the
 * entry as a serializable bundle extra.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlavo.work.activity.InforBrowseActivity;

class InfoBrowseClickListener implements android.view.View.OnClickListener {

	final InfoPageChangeListener owner;

	InfoBrowseClickListener(InfoPageChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(owner.owner.getActivity(),
				InforBrowseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("information", owner.owner.selectedInfo);
		intent.putExtras(bundle);
		owner.owner.startActivity(intent);
	}

}

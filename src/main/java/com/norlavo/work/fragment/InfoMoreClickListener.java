/*
 * Opens the news browse screen and passes the fragment's selectedInfo as the serializable extra
 * "information".
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlavo.work.activity.InforBrowseActivity;

class InfoMoreClickListener implements View.OnClickListener {
	final PersonViewFragment owner;

	InfoMoreClickListener(PersonViewFragment viewFragment) {
		owner = viewFragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.getActivity(),
				InforBrowseActivity.class);
		Bundle bundle = new Bundle();
		// selectedInfo is read at click time, so it reflects the latest refreshInformation pass
		// rather than the pass that attached this listener.
		bundle.putSerializable("information", owner.selectedInfo);
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}

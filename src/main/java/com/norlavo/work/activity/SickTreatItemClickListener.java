/*
 * Item-click listener of the treatment list that opens SickTreatActivity in look mode. The tapped
 * record goes in as a Serializable extra, and the activity is started for result with request code
 * 0. The adapter position must index the activity's records list.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SickTreatItemClickListener implements AdapterView.OnItemClickListener{

	final SickTreatUpdateActivity activity;
	SickTreatItemClickListener(SickTreatUpdateActivity sickTreatUpdateActivity){
		activity=sickTreatUpdateActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		
		Intent intent = new Intent(activity, SickTreatActivity.class);
		intent.putExtra("request", "look");
		intent.putExtra("sick", (Serializable) activity.records.get(position));
		activity.startActivityForResult(intent, 0);

	}
}

/*
 * Click handler that opens the health data analysis screen for the owning fragment's current
 * person id, with isshared set to 0 so that the person's own data is shown.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.HealthDataAnalyseActivity;

/**
 * 进行数据分析
 * 
 */
class AnalyseClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	AnalyseClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HealthDataAnalyseActivity.class);
		intent.putExtra("personid", owner.personId);

		intent.putExtra("isshared", 0);
		owner.startActivity(intent);

	}

}

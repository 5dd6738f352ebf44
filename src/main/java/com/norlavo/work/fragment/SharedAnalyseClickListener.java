/*
 * Shared-data counterpart of AnalyseClickListener: opens the health data analysis screen for the
 * owning fragment's current person id with isshared set to 1, and logs the id to standard output.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.HealthDataAnalyseActivity;

/**
 * 共享数据分析
 * 
 */
class SharedAnalyseClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	SharedAnalyseClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HealthDataAnalyseActivity.class);
		intent.putExtra("personid", owner.personId);
		System.out.println("得到了共享personid" + owner.personId);
		intent.putExtra("isshared", 1);//所展示的是共享数据
		owner.startActivity(intent);

	}

}

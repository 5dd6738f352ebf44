/*
 * Opens the health data input screen for the owning fragment's current person id. Unlike the
 * analysis and chart listeners, it sends no isshared flag, and it logs the id to standard output.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.HealthDataInputActivity;

/**
 * 数据录入
 * 
 */
class DataInputClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	DataInputClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(),
				HealthDataInputActivity.class);
		intent.putExtra("personid", owner.personId);
		System.out.println("得到了本地personid" + owner.personId);
		owner.startActivity(intent);
	}

}

/*
 * Opens the health curve screen for the owning fragment's current person id with isshared 1;
 * ShowClickListener opens the same screen with 0 for the person's own data.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.HealthShowActivity;

/**
 * 共享数据曲线展示
 * 
 */
class SharedShowClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	SharedShowClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HealthShowActivity.class);
		intent.putExtra("personid", owner.personId);
		intent.putExtra("isshared", 1);
		owner.startActivity(intent);
	}

}

/*
 * Opens the health curve screen for the owning fragment's current person id with isshared 0. That
 * id is the one InfoPageChangeListener updates on each page change.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.HealthShowActivity;

/**
 * 数据曲线展示
 * 
 */
class ShowClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	ShowClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HealthShowActivity.class);// jump
		// 跳转获得个人的personid
		intent.putExtra("personid", owner.personId);

		intent.putExtra("isshared", 0);
		owner.startActivity(intent);
	}

}

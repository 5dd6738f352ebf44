/*
 * Handles taps on a page's head image: logged-in users go to the related-members screen, and
 * everyone else sees a login prompt toast and is taken to the login screen.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.work.activity.RelationInfosActivity;
import com.norlavo.work.activity.UserLoginActivity;

class RelationClickListener implements View.OnClickListener {
	final PersonViewFragment owner;

	RelationClickListener(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		// Both screens are started through the host activity, so their results come back to its
		// onActivityResult with request code 272 or 20.
		if (AppApplication.getInstance().isLoggedIn()) {
			Intent intent = new Intent(owner.getActivity(),
					RelationInfosActivity.class);// 关联成员

			owner.getActivity().startActivityForResult(intent, 272);
		} else {
			Toast.makeText(owner.getActivity(), "你还没登录，请先登录", 2).show();
			Intent intent = new Intent();
			intent.setClass(owner.getActivity(), UserLoginActivity.class);
			owner.getActivity().startActivityForResult(intent, 20);
		}
	}
}

/*
 * Handles taps on the message entry. A logged-in user gets all JPush notifications cleared, the
 * badge hidden and JPushListActivity opened; otherwise the login screen opens for a result.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.JPushListActivity;
import com.norlavo.work.activity.UserLoginActivity;

class JPushClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    JPushClickListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mApp.isLoggedIn()) { // 如果已经登录，则跳转到推送列表页面
            cn.jpush.android.api.JPushInterface.clearAllNotifications(fragment.getActivity());
            fragment.messageBadge.hide();
            Intent intent = new Intent(fragment.getActivity(), JPushListActivity.class);
            fragment.startActivity(intent);
        } else { // 没有登录跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), UserLoginActivity.class);
            // Launched from the hosting activity with request code 20, so the activity's
            // onActivityResult receives the login result, not this fragment's.
            fragment.getActivity().startActivityForResult(intent, 20);
        }
    }
}

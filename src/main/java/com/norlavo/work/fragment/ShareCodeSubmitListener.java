/*
 * Submits the typed invite code: it checks connectivity, rejects a blank trimmed code with a
 * toast, and otherwise queues a setShareCode request.
 */
package com.norlavo.work.fragment;

import android.view.View;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;

/**
 * 填入邀请码提交
 */
class ShareCodeSubmitListener implements View.OnClickListener {

    final PersonalFragment fragment;

    ShareCodeSubmitListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NetworkChecker networkChecker = new NetworkChecker(fragment.getActivity());
        if (networkChecker.isConnected()) {
            String sharecode = fragment.shareCodeInput.getText().toString().trim();
            // trim() turns input made only of spaces into an empty string, which the isEmpty test
            // rejects before any request is built.
            if (sharecode == null || sharecode.isEmpty()) {
                fragment.showToast("请输入正确的邀请码!");
            } else {
                // The trimmed code and androidId are joined into the query string, and the reply
                // goes to inviteCodeHandler.
                String paramsUrl = "hslogin/setShareCode.action?sharecode=" + sharecode + "&bindequipmentid=" + fragment.androidId;
                ActionRequest request = new ActionRequest(fragment.inviteCodeHandler, paramsUrl, null);
                RequestQueue.add(request);
            }
        } else {
            // With no connection the input is not read and no request is queued.
            fragment.showToast("网络不给力!");
        }

    }
}

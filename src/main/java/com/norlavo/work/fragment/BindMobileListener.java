/*
 * Click handler for phone binding: when the network is up, it reads and trims the fragment's
 * mobile input, checks it with PhoneValidator and, if it passes, queues a bindMobile request whose
 * reply goes to the fragment's bindMobileHandler.
 */
package com.norlavo.work.fragment;

import android.view.View;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PhoneValidator;
import com.norlavo.base.database.RequestQueue;

/**
 * ------绑定------
 */
class BindMobileListener implements View.OnClickListener {
    final PersonalFragment fragment;

    BindMobileListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        NetworkChecker networkChecker = new NetworkChecker(fragment.getActivity());
        if (networkChecker.isConnected()) {
            // Kept on fragment.mobile rather than a local, so code that reads that field later
            // sees the number that was sent.
            fragment.mobile = fragment.mobileInput.getText().toString().trim();
            PhoneValidator phoneV = new PhoneValidator(fragment.getActivity());
            // Invalid numbers show a toast and send nothing; only valid ones reach bindMobileHandler.
            if (phoneV.isMobileNumber(fragment.mobile)) {
                String paramsUrl = "hslogin/bindMobile.action?mobile=" + fragment.mobile;
                ActionRequest request = new ActionRequest(fragment.bindMobileHandler, paramsUrl, null);
                RequestQueue.add(request);
            } else {
                fragment.showToast("请输入正确的手机号!");
            }
        } else {
            // Offline clicks only show a toast; the input is not read and nothing is queued.
            fragment.showToast("网络不给力!");
        }
    }
}

/*
 * Checks the registration form field by field before calling register on UserRegistActivity.
 */
package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.norlavo.base.database.NetworkChecker;

class RegistSubmitListener implements View.OnClickListener {

    final UserRegistActivity activity;

    RegistSubmitListener(UserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // The checks run in this order and stop at the first failure: non-empty password, matching
        // confirmation, non-empty nickname, agreement ticked, network connected. Only when all
        // pass is register called. The confirmation field is checked only by comparing it with the
        // password.
        if (!this.activity.passwordInput.getText().toString().isEmpty())
            if (!this.activity.passwordInput.getText().toString().equals(this.activity.confirmInput.getText().toString())) {
                this.activity.showToast("两次密码不一致");
            } else if (!this.activity.nicknameInput.getText().toString().isEmpty())
                if (!this.activity.agreementChecked) {
                    this.activity.showToast("请查看下用户协议哦！");
                } else if ((new NetworkChecker(this.activity.getApplicationContext())).isConnected())
                    this.activity.register();
                else this.activity.showToast("亲，您还没有联网了!");
            else this.activity.showToast("请填写你的昵称");
        else this.activity.showToast("密码不能为空");
    }
}

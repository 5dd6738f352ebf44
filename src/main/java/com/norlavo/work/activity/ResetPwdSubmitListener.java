/*
 * Submit button of the reset password screen. It checks that both password fields are filled and
 * equal, and checks the network. It then queues a setPassword request whose reply goes to the
 * activity's handler, which is ResetPwdHandler's job to read.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;

/**
 * 类描述: 重置密码界面-提交按钮监听器<br>
 */
class ResetPwdSubmitListener implements View.OnClickListener
{
    final ResetPwdAction action;

    ResetPwdSubmitListener(ResetPwdAction act)
    {
        action = act;
    }

    @Override
    public void onClick(View v)
    {
        // 获取手机号码
        String phone = action.getIntent().getStringExtra("loginName");
        // 获取输入的新密码
        String newPwdString = action.newPwdInput.getText().toString();
        // 获取确认密码
        String confirmPwdTmp = action.confirmPwdInput.getText().toString();
        // 不为空判断
        if ("".equals(newPwdString) || "".equals(confirmPwdTmp))
        {
            // Emptiness is checked before the match, so "" and "abc" give this toast, while "abc"
            // and "abd" reach the mismatch toast below.
            action.showToast("密码为空!");
        }
        else if (newPwdString.equals(confirmPwdTmp))
        {
            // 网络判断
            if (new NetworkChecker(action.getApplicationContext()).isConnected())
            {
                // Phone and password are joined into the query string as typed; a new password
                // "a1" gives setPassword.action?loginName=<phone>&newpwd=a1.
                String url = "setPassword.action?loginName=" + phone + "&newpwd=" + newPwdString;
                RequestQueue.add(new ActionRequest(action.handler, url, null));
            }
            else
            {
                action.showToast("网络不给力!");
            }
        }
        else
        {
            action.showToast("两次密码不一致!");
        }
    }
}

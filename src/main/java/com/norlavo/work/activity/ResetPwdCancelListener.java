/*
 * Back button of the reset password screen: it finishes ResetPwdAction without sending a request.
 */
package com.norlavo.work.activity;

import android.view.View;

/**
 * 类描述: 重置密码界面-返回按钮监听器<br>
 */
class ResetPwdCancelListener implements View.OnClickListener
{
    final ResetPwdAction action;

    ResetPwdCancelListener(ResetPwdAction act)
    {
        action = act;
    }

    @Override
    public void onClick(View v)
    {
        action.finish();
    }
}

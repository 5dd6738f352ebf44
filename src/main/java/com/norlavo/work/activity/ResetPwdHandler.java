/*
 * Handles the server reply to a password reset request. Codes 404 and 100 show connection toasts.
 * Code 200 reads the reply's "JSON" field, parses it as a second JSONObject and shows a toast
 * chosen by its "msg" value. Only upd_pwd_success also closes the screen; any other msg value
 * shows nothing.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ResetPwdHandler extends Handler
{
    final ResetPwdAction action;

    ResetPwdHandler(ResetPwdAction act)
    {
        action = act;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 404)
        {
            action.showToast("找不到服务器访问地址！");
        }
        else if (msg.what == 100)
        {
            action.showToast("服务器连接失败！");
        }
        else if (msg.what == 200)
        {
            JSONObject obj = (JSONObject)msg.obj;
            if (obj != null)
            {
                try
                {
                    // The result is nested as text inside the outer object, hence the second
                    // parse. A missing key or malformed text throws, the exception is printed, and
                    // no toast appears.
                    String json = obj.getString("JSON");
                    JSONObject resultJson = new JSONObject(json);
                    String resultMsg = resultJson.getString("msg");
                    if ("upd_pwd_error".equals(resultMsg))
                    {
                        action.showToast("修改密码发生异常!");
                    }
                    else if ("upd_pwd_success".equals(resultMsg))
                    {
                        action.showToast("修改密码成功!");
                        action.finish();
                    }
                    else if ("upd_pwd_fail".equals(resultMsg))
                    {
                        action.showToast("修改密码失败!");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}

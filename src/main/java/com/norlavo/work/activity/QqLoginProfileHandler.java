/*
 * Handler for the server's QQ login reply in UserLoginActivity: 404 and 100 show error toasts, and
 * other non-200 codes or a null obj are ignored. On 200 the JSON string field is parsed again and
 * msg decides: u_n_e, u_p_e and l_n_e end silently, while succ copies nickname and figureurl_qq_2
 * into loginInfo and sets the login type to qqLogin.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginProfileHandler extends Handler {

    final UserLoginActivity activity;

    QqLoginProfileHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 404) {
            this.activity.showToast("找不到服务器访问地址！");
        } else if (msg.what == 100) {
            this.activity.showToast("服务器连接失败！");
        } else {
            if (msg.what != 200) return;

            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;

            try {
                JSONObject obj = new JSONObject(result.getString("JSON"));
                String rlt = obj.getString("msg");
                if ("u_n_e".equals(rlt)) //未找到用户
                    return;
                else if ("u_p_e".equals(rlt)) //用户密码错误
                    return;
                else if ("l_n_e".equals(rlt))
                    return;
                else if ("succ".equals(rlt)) {// 登入成功

                    // getString throws when a key is absent, so a succ reply missing any of these
                    // four keys stops before loginInfo changes.
                    String userId = obj.getString("userid");
                    String loginId = obj.getString("loginid");
                    String nickname = obj.getString("nickname");
                    String avatarUrl = obj.getString("figureurl_qq_2");
                    if (nickname != null) this.activity.loginInfo.setName(nickname);
                    if (avatarUrl != null) this.activity.loginInfo.setLoginHead(avatarUrl);
                    this.activity.loginInfo.setLoginType("qqLogin");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

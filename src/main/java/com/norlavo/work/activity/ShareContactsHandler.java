/*
 * Handles the shared-contacts reply for ShareConfirmActivity. Codes 404 and 100 show network
 * toasts. Code 200 parses the JSONObject in msg.obj into user profiles and builds a fresh logs
 * list holding one remark per user, made from the phone number. It then installs a new
 * ShareAdapter on the activity's list view.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.norlavo.base.adapter.ShareAdapter;
import com.norlavo.work.model.UserProfile;

class ShareContactsHandler extends Handler
{
    final ShareConfirmActivity activity;

    ShareContactsHandler(ShareConfirmActivity act)
    {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if (msg.what == 404)
        {
            activity.showToast("网络异常！请检查网络设置！");
        }
        else if (msg.what == 100)
        {
            activity.showToast("网络不给力！");
        }
        else if (msg.what == 200)
        {
            // 获取用户信息列表
            JSONObject obj = (JSONObject)msg.obj;
            if (obj != null)
            {
                msg.getData();
                List<UserProfile> list = activity.dataHelper.parseUserList(obj);
                // 循环解析列表
                if (list != null && list.size() > 0)
                {
                    // logs is replaced rather than extended, so each reply shows only its own
                    // users. A null or empty parse result leaves the old list and adapter in
                    // place.
                    activity.logs = new ArrayList<UserProfile>();
                    // On each pass the activity's static handler is also replaced by a new
                    // ShareLogHandler, so after the loop it holds the one made last.
                    for (int i = 0; i < list.size(); i++)
                    {
                        UserProfile log = new UserProfile();
                        log.setRemark("手机号为" + list.get(i).getPhone() + "的亲友向您共享健康生活");
                        activity.logs.add(log);
                        // 刷新所有的数据
                        ShareConfirmActivity.handler = new ShareLogHandler(activity);
                    }
                    activity.shareAdapter = new ShareAdapter(activity, activity.logs);
                    activity.listView.setAdapter(activity.shareAdapter);

                }

            }

        }

    }

}

/*
 * Handles the reply of the share log request for ShareConfirmActivity. Codes 404 and 100 show
 * different network toasts. Code 200 passes the JSONObject to dataHelper.parseUserList, whose
 * result becomes the activity's items and feeds a new ShareAdapter on listView. Other codes are
 * ignored.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.norlavo.base.adapter.ShareAdapter;

class ShareLogLoadHandler extends Handler
{
    final ShareConfirmActivity activity;

    ShareLogLoadHandler(ShareConfirmActivity act)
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
            // The cast relies on the sender having put a JSONObject in obj for code 200.
            JSONObject obj = (JSONObject)msg.obj;
            if (obj != null)
            {
                msg.getData();
                // Each 200 reply replaces items and installs a new adapter instead of refreshing
                // the old one. A null obj leaves the list unchanged.
                activity.items = activity.dataHelper.parseUserList(obj);
                activity.shareAdapter=new ShareAdapter(activity,activity.items);
                activity.listView.setAdapter(activity.shareAdapter);
            }
        }
    }

}

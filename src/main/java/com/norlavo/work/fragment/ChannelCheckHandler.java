/*
 * Handles the reply to the channel check started by NewsChannelFragment.checkChannels. Statuses
 * 404 and 100 show toasts. On 200, a successful reply with at least one channel triggers
 * refreshChannels, while an empty list opens the channel manager.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelCheckHandler extends Handler {

  final NewsChannelFragment owner;

  ChannelCheckHandler(NewsChannelFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);

    if (msg.what == 404)
    {
      // 错误处理
      Toast.makeText(owner.getActivity(), "找不到服务器访问地址！",
          2).show();
    }
    else if (msg.what == 100)
    {
      // 网络不给力
      Toast.makeText(owner.getActivity(), "服务器连接失败！", 2)
          .show();
    }
    else if (msg.what == 200)
    {
      // 正确从服务器获取数据并调用方法进行解析
      JSONObject json = (JSONObject) msg.obj;
      try
      {
        JSONObject responseData = json.getJSONObject("JSON");

        // If succ is false nothing happens; a missing key ends in the JSONException catch and is
        // only logged.
        if (responseData.getBoolean("succ"))
        {
          JSONArray array = responseData.getJSONArray("data");
          if (array.length() > 0) {
            owner.refreshChannels();
          } else {
            owner.openChannelManager();
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}

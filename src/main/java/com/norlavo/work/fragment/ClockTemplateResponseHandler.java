/*
 * Handler bound to ClockTemplateListFragment that reads msg.what as a status code and turns a
 * reply into a toast or new list rows; codes other than 404, 100 and 200 are ignored. It uses the
 * looper of the thread that built it, the thread that ran the fragment constructor, so the toasts
 * and addItems run there.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns message codes into toasts or news items: 404 and 100 show an error, 200 adds items.
 */
class ClockTemplateResponseHandler extends Handler {
	 final ClockTemplateListFragment fragment;

   ClockTemplateResponseHandler(ClockTemplateListFragment fragment) {
	   this.fragment=fragment;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 404) {
         fragment.showToast("找不到服务器访问地址！");
      } else if (msg.what == 100) {
         fragment.showToast("服务器连接失败！");
      } else if (msg.what == 200) {
         // A 200 message with no payload adds nothing and shows nothing.
         if (msg.obj != null) {
            try {
               // A 200 whose obj is not a JSONObject throws ClassCastException, which the catch
               // below also swallows.
               JSONObject obj = (JSONObject) msg.obj;
               // The JSON key holds the array as a string, so it is parsed a second time; a parse
               // failure is printed and adds no items.
               String jsonStr= obj.getString("JSON");
               JSONArray JsonArray = new JSONArray(jsonStr);
                fragment.addItems(JsonArray);
            } catch (Exception ex) {
               ex.printStackTrace();
               
            }
         }

      }
   }
}

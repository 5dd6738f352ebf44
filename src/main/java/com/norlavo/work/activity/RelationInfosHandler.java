/*
 * Handles network replies for the relation info screen. Codes 404 and 100 show network toasts.
 * Code 200 parses the JSONObject in msg.obj with the activity's dataHelper, then appends one
 * PersonInfo per user whose name is a sharing sentence built from that user's phone number. A null
 * obj, or a null or empty list, changes nothing.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONObject;

import com.norlavo.work.model.PersonInfo;
import com.norlavo.work.model.UserProfile;

class RelationInfosHandler extends Handler
{
    final RelationInfosActivity activity;

    RelationInfosHandler(RelationInfosActivity main)
    {
        activity = main;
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
        else if (msg.what == 200){
            //获取用户信息列表
            JSONObject obj  = (JSONObject)msg.obj;
            if(obj!=null)
            {
                msg.getData();
                List<UserProfile> list = activity.dataHelper.parseUserList(obj);
                //循环解析列表
                if(list!=null&&list.size()>0)
                {
                    // Entries are appended to persons without clearing it first. This handler does
                    // not notify personAdapter itself.
                    for (int i = 0; i < list.size(); i++) {
                        PersonInfo person=new PersonInfo();
                        person.setName("手机号为"+list.get(i).getPhone()+"的亲友向您共享健康生活");
                        activity.persons.add(person);
                        
                    }
                }
                
            }
            
        }
        
    }
}

/*
 * Handles the reply to a person-list request for UserLoginActivity on the handler's thread. Codes
 * 404 and 100 only show a toast, and 200 parses the payload into PersonInfo records through the
 * activity's loginHelper. When at least one person comes back, the list is saved through
 * personStore and a birthday alarm at 10:00 is scheduled from the first person's birth date. The
 * FIRST preference is then set false and IndexActivity opens. With no persons, FIRST is set true
 * and WelcomeActivity opens instead, and either way the login screen finishes.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norlavo.work.model.PersonInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class FirstLaunchHandler extends Handler {

    final UserLoginActivity activity;

    FirstLaunchHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 404) {
            this.activity.showToast("网络异常！请检查网络设置！");
        } else if (msg.what == 100) {
            this.activity.showToast("网络不给力！");
        } else {
            // Any other code is ignored, as is a null payload.
            if (msg.what != 200) return;

            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;

            msg.getData();
            List<PersonInfo> personList = this.activity.loginHelper.parsePersons(result);
            if (personList != null && personList.size() > 0) {
                try {
                    this.activity.personStore.save(this.activity, personList);
                    com.norlavo.work.model.Alarm alarm = new com.norlavo.work.model.Alarm();
                    com.norlavo.work.model.AlarmTimeItem item = new com.norlavo.work.model.AlarmTimeItem();
                    List<com.norlavo.work.model.AlarmTimeItem> itemList = new ArrayList();

                    alarm.setTitle("您生日");
                    // The birth value is turned to text and parsed with the activity's dateFormat.
                    // If it does not fit that format, the ParseException skips only the alarm; the
                    // save already done and the navigation below still happen.
                    alarm.setDate(this.activity.dateFormat.parse(personList.get(0).getBirth().toString()));
                    alarm.setCycleType("4");
                    alarm.setRepeatText("每年");
                    alarm.setContent("祝你生日快日！");
                    alarm.setEnabled(true);

                    item.setTime("10:00");
                    itemList.add(item);

                    this.activity.alarmScheduler.addAlarm(this.activity, alarm, itemList);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                this.activity.preferences.edit().putBoolean("FIRST", false).commit();
                Intent intent = new Intent(this.activity, IndexActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
               this.activity.showToast("还没上传过亲友,请先在本地设置");
                this.activity.preferences.edit().putBoolean("FIRST", true).commit();
                Intent intent = new Intent(this.activity, WelcomeActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();

            }

        }
    }
}

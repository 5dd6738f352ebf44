/*
 * Handles the person-list reply that LoginResultHandler queues on the has_loginid login path. A
 * non-empty list is saved through the activity's personHelper, and a birthday alarm is built from
 * the first person's birth date. After one second, RedirectTask sets FIRST to false and opens
 * IndexActivity. An empty list instead sets FIRST to true and sends the user to WelcomeActivity.
 */
package com.yp.hens.activity.wxapi;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

import com.norlavo.work.activity.WelcomeActivity;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.norlavo.work.model.PersonInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 同步登陆用户亲友信息Handler
 */
class FriendsHandler extends Handler {

	final WXEntryActivity activity;

	FriendsHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 404) {
            activity.showToast("网络异常！请检查网络设置！");
        } else if (message.what == 100) {
            activity.showToast("网络不给力！");
        } else if (message.what == 200) {
            JSONObject json = (JSONObject) message.obj;
            if (json != null) {
                message.getData();
                // A null or empty result takes the WelcomeActivity branch below.
                List persons = activity.loginHelper.parsePersons(json);
                if (persons != null && persons.size() > 0) {
					try {

						activity.personHelper.save(activity, persons);

						Alarm alarm = new Alarm();
						AlarmTimeItem timeItem = new AlarmTimeItem();

						List timeItems = new ArrayList();

						alarm.setTitle("您生日");
						// Only the first person's birth is used, and it must match the activity's
						// yyyy-MM-dd format. A ParseException skips the alarm, but the persons
						// saved above stay saved.
						alarm.setDate(activity.dateFormat
								.parse(((PersonInfo) persons.get(0)).getBirth()
										.toString()));

						alarm.setCycleType("4");
						alarm.setRepeatText("每年");
						alarm.setContent("祝你生日快日！");
						alarm.setEnabled(true);

						timeItem.setTime("10:00");
						timeItems.add(timeItem);

						activity.alarmStore.addAlarm(activity, alarm, timeItems);

					} catch (ParseException ex) {
						ex.printStackTrace();
					}

					// The redirect runs one second later on the Timer's own thread, not on this
					// handler's thread.
					Timer timer = new Timer();
					timer.schedule(new RedirectTask(this), 1000);
				} else {
					activity.showToast("还没上传过亲友,请先在本地设置");

					// commit writes FIRST synchronously, so the flag is stored before
					// WelcomeActivity starts.
					Editor editor = activity.prefs.edit();
					editor.putBoolean("FIRST", true).commit();

					Intent intent = new Intent(activity, WelcomeActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
        }
    }
}

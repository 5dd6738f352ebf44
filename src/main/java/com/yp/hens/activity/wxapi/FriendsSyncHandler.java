/*
 * Handles the person-list reply that WxLoginCallback queues after a successful openid login.
 * Unlike FriendsHandler, it clears the stored persons before saving the new list. It then builds
 * the same birthday alarm from the first person and switches to IndexActivity at once, with FIRST
 * set to false. An empty list starts PersonHttpService and leaves the activity open.
 */
package com.yp.hens.activity.wxapi;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

import com.norlavo.base.service.PersonHttpService;
import com.norlavo.work.activity.IndexActivity;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.norlavo.work.model.PersonInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 使用微信登录后更新同步好友信息Handler
 */
class FriendsSyncHandler extends Handler {

	final WXEntryActivity activity;

	FriendsSyncHandler(WXEntryActivity activity) {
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
                List persons = activity.loginHelper.parsePersons(json);
                if (persons != null && persons.size() > 0) {
					try {
						// Clearing first means the saved list replaces the previously stored
						// persons instead of adding to them.
						activity.personHelper.clear(activity);
						activity.personHelper.save(activity, persons);

						Alarm alarm = new Alarm();
						AlarmTimeItem timeItem = new AlarmTimeItem();

						List timeItems = new ArrayList();

						alarm.setTitle("您生日");
						// The alarm date is the first person's birth parsed as yyyy-MM-dd. A
						// ParseException only skips the alarm; the preference write and redirect
						// below still run.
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
					Editor editor = activity.prefs.edit();
					editor.putBoolean("FIRST", false).commit();
					Intent intent = new Intent(activity, IndexActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {

					// This path shows no toast, changes no preference and does not finish the
					// activity.
					Intent service = new Intent(activity, PersonHttpService.class);
					activity.startService(service);
				}
			}
        }
    }
}

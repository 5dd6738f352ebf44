/*
 * Saves the first-run profile on click. It builds a PersonInfo for the user and, if a child birth
 * date was entered, a second one for the child, and adds a yearly birthday alarm for each person
 * recorded. The people are then saved through personHelper, FIRST is set to false and the index
 * screen opens. A missing pregnancy or birth date shows a toast and returns before anything is
 * stored. A birth date that dateFormat cannot parse raises a ParseException, which is printed and
 * ends the click before any person or the preference is saved.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.norlavo.work.db.PersonProfileSaver;
import com.norlavo.work.model.Alarm;
import com.norlavo.work.model.AlarmTimeItem;
import com.norlavo.work.model.PersonInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 退出保存操作类
 *
 */
class WelcomeSaveClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeSaveClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.profileSaver = new PersonProfileSaver(activity
					.getApplicationContext());
			// The device's ANDROID_ID is stored in every PersonInfo built here.
			String deviceNo = Settings.Secure.getString(activity
					.getContentResolver(), Settings.Secure.ANDROID_ID);
			List<PersonInfo> persons = new ArrayList<>();
			String ageGroupName = activity.myselfAgeGroupInput.getText()
					.toString();
			String ageGroupValue = activity.getAgeGroupCode(ageGroupName);
			String mensDate = activity.mensesDateInput.getText().toString();
			// Example: an age group of 孕期 with an empty date field shows the toast and returns, so
			// nothing is saved.
			if (ageGroupName.equals("孕期") || ageGroupName.equals("产后")) {
				if (mensDate == null || mensDate.equals("")) {
					Toast.makeText(activity, "请选择怀孕日期或者分娩日期", 10).show();
					return;
				}
			}
			// The user's record is labelled 本人 and takes the myselfMale flag and the manIcon set
			// by the switch listener.
			PersonInfo person = new PersonInfo(deviceNo, "本人", activity.myselfBirthInput
				.getText().toString(), activity.myselfMale, ageGroupValue,
				ageGroupName, "", activity.manIcon, "", "", null,
				activity.mensesDateInput.getText().toString());
			persons.add(person);
			// 创建闹钟信息
			Alarm alarm = new Alarm();
			AlarmTimeItem timeItem = new AlarmTimeItem();
			List<AlarmTimeItem> timeList = new ArrayList<>();
			alarm.setTitle("您生日");
			// Unparseable birth text throws here, before any alarm or person is stored.
			alarm.setDate(activity.dateFormat.parse(activity.myselfBirthInput
				.getText().toString()));			
			alarm.setCycleType("4");
			alarm.setRepeatText("每年");
			alarm.setContent("祝你生日快日！");
			alarm.setEnabled(true);// 是否启用
			timeItem.setTime("10:00");
			timeList.add(timeItem);
			// Only an empty child birth field skips the child. Otherwise ageGroupName,
			// ageGroupValue and mensDate are reused for the child's values.
			if (!"".equals(activity.childBirthInput.getText().toString())) {
				ageGroupName = activity.childAgeGroupInput.getText().toString();
				ageGroupValue = activity.getAgeGroupCode(ageGroupName);
				mensDate = activity.childMensesDateInput.getText().toString();
				if (ageGroupName.equals("孕期") || ageGroupName.equals("产后")) {
					if (mensDate == null || mensDate.equals("")) {
						Toast.makeText(activity, "请选择怀孕日期或者分娩日期", 10)
								.show();
						return;
					}
				}
				// The self reminder is scheduled only after the child's check has passed.
				activity.alarmStore.addAlarm(activity, alarm, timeList);
				// The child's record is labelled 亲友 and takes childMale and daughterIcon.
				person = new PersonInfo(deviceNo, "亲友", activity.childBirthInput
						.getText().toString(), activity.childMale,
						ageGroupValue, ageGroupName, "", activity.daughterIcon, "", "", null,
						activity.childMensesDateInput.getText().toString());
				persons.add(person);
				// 创建闹钟信息
				alarm = new Alarm();
				AlarmTimeItem childTimeItem = new AlarmTimeItem();
				List<AlarmTimeItem> childTimeList = new ArrayList<>();
				alarm.setTitle("小孩生日");
				// A ParseException here comes after the user's alarm was added but before any
				// person or the preference is saved.
				alarm.setDate(activity.dateFormat.parse(activity.childBirthInput
						.getText().toString()));
				alarm.setCycleType("4");
				alarm.setRepeatText("每年");
				alarm.setContent("祝你生日快日！");
				alarm.setEnabled(true);// 是否启用
				childTimeItem.setTime("10:00");
				childTimeList.add(childTimeItem);
				activity.alarmStore.addAlarm(activity, alarm, childTimeList);
			} else {
				// On this path the user's alarm is added here instead, so each completed save adds
				// it once.
				activity.alarmStore.addAlarm(activity, alarm, timeList);
			}
			// persons holds the user alone, or the user followed by the child.
			activity.personHelper.save(activity, persons);
			// commit writes the preference synchronously before the next screen is started.
			activity.preferences.edit().putBoolean("FIRST", false).commit();
			Intent intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}

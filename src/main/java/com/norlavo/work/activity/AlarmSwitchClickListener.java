/*
 * One listener serves three views of AlarmSetActivity, told apart by view id. The two toggles flip
 * a flag on the activity, write the matching field into the alarm, swap the view's top icon and
 * label, and go to AlarmStore. Delete removes the alarm, returns result 4 and closes the screen.
 * IOExceptions are caught and logged in each branch, so a storage failure leaves the screen open
 * and usable.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yp.hens.activity.R;

import java.io.IOException;

/**
 * 按钮单击监听器.
 *
 */
class AlarmSwitchClickListener implements View.OnClickListener {
	final AlarmSetActivity activity;
	
	AlarmSwitchClickListener(AlarmSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles three buttons: the countdown toggle, the enable/disable toggle and delete.
	 */
	@Override
	public void onClick(View v) {
		// Case labels on resource ids require them to be compile-time constants, as they are in an
		// application module.
		switch (v.getId()) {
			case R.id.wall_text : {
				try {
					// countdownOff flips on each tap. Skip state "1" goes with countdown on and
					// "0" with off; the icon and label follow the state.
					if(activity.countdownOff) {
						activity.countdownOff = false;
						activity.alarm.setSkipState("1");
						Drawable drawable = activity.getResources()
								.getDrawable(R.drawable.detail_btn_skip_normal);
						// Bounds must be set, because setCompoundDrawables draws nothing for a
						// drawable without them.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						// The top slot puts the icon above the label text.
						activity.countdownText.setCompoundDrawables(null, drawable, null, null);
						activity.countdownText.setText("倒数已开");
					} else {
						activity.countdownOff = true;
						activity.alarm.setSkipState("0");
						Drawable drawable = activity.getResources()
								.getDrawable(R.drawable.detail_btn_skip_pressed);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.countdownText.setCompoundDrawables(null, drawable, null, null);
						activity.countdownText.setText("倒数已关");
					}
					if ("".equals(activity.alarm.getSkipState())
							&& activity.alarm.getSkipState() == null) {
						activity.alarm.setEnabled(!activity.countdownOff);
					} else {
						activity.alarmStore.update(activity, activity.alarm);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.close_text : {
				try {
					// closed being true means the alarm is disabled. A tap flips the state and
					// updates the icon and label.
					if(activity.closed) {
						activity.closed = false;
						activity.alarm.setEnabled(true);// 启用
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.detail_btn_close_normal);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.closeText.setCompoundDrawables(null, drawable, null, null);
						activity.closeText.setText("关闭");
					} else {
						activity.closed = true;
						// A stored alarm with enabled false is read back as closed the next time
						// AlarmSetActivity opens it, since closed there requires an id and a
						// disabled alarm.
						activity.alarm.setEnabled(false);
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.detail_btn_close_pressed);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						activity.closeText
								.setCompoundDrawables(null, drawable, null, null);
						activity.closeText.setText("开启");
					}
					// Saved on both branches, so the stored enabled flag always matches the
					// button.
					activity.alarmStore.update(activity, activity.alarm);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.delete_text : {
				try {
					// A failed delete is only logged, and the screen still closes.
					activity.alarmStore.delete(activity, activity.alarm);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// An empty intent, so the caller gets only the code and no extras.
				Intent _intent = new Intent();
				// Result code 4 is returned whether or not the delete succeeded.
				activity.setResult(4, _intent);
				// setResult comes before finish, which is the order the result needs to reach the
				// caller.
				activity.finish();
				break;
			}
			default:
				break;
		}
	}
}

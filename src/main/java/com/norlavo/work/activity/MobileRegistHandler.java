/*
 * Receives SMS SDK events forwarded as messages, with the event in arg1, the result in arg2 and
 * the data in obj. When a verification code submission completes, it finishes this screen and
 * opens user registration, passing the activity's mobileNumber as the mobile extra.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import cn.smssdk.SMSSDK;

class MobileRegistHandler extends Handler {
	final MobileRegistActivity activity;
	
	MobileRegistHandler(MobileRegistActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
     public void handleMessage(Message msg) {
         super.handleMessage(msg);
         int event = msg.arg1;
         int result = msg.arg2;
         Object data = msg.obj;
         // Any other event, and any result other than complete, is ignored and gives the user no
         // feedback.
         if (result == SMSSDK.RESULT_COMPLETE) {
             if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                 @SuppressWarnings("unchecked")
				HashMap<String,Object> phoneMap = (HashMap<String, Object>) data;
                 activity.finish();
                 Intent userDetail = new Intent(activity, UserRegistActivity.class);
    			 userDetail.putExtra("mobile", activity.mobileNumber);
                 activity.startActivity(userDetail);
             }
         }
     }
 }

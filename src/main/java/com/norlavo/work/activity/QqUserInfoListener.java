/*
 * QQ user-info listener on UserLoginActivity: a completed request is forwarded twice, once as a
 * message to qqHandler and once to a new QqFigureThread given this listener and the response.
 */
package com.norlavo.work.activity;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqUserInfoListener implements IUiListener{

	final UserLoginActivity activity;
	 QqUserInfoListener(UserLoginActivity userLoginActivity){
		 activity=userLoginActivity;
	 }
	
	@Override
	public void onComplete(Object response) {
						
			// The raw response goes to qqHandler as what 0, and a separate thread checks it for a
			// figure URL.
			Message msg = new Message();
			msg.obj = response;
			msg.what = 0;
			activity.qqHandler.sendMessage(msg);
				
			// The thread and the message run independently, so qqHandler may handle its message
			// before or after the thread works.
			Thread thread = new QqFigureThread(
					QqUserInfoListener.this, 
					response);
			thread.start();
			
		}

		/**
		 * Errors and cancellation are ignored.
		 */
		@Override
		public void onError(UiError error) {
			
		}
		
		@Override
		public void onCancel() {

		}
}

/*
 * Service connection for the step screen. On connect it wraps the binder in a Messenger stored on
 * the activity. It then sends message 0 with the activity's reply messenger as replyTo, so the
 * service has a channel to answer on.
 */
package com.norlavo.work.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

 class StepServiceConnection implements ServiceConnection{

	final StepActivity activity;
	 StepServiceConnection(StepActivity stepActivity){
		 activity=stepActivity;
	 }
	 
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			try {
				
				activity.serviceMessenger = new Messenger(service);
				Message msg = Message.obtain(null, 0);
				msg.replyTo = activity.replyMessenger;
				activity.serviceMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
}

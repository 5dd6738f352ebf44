/*
 * Click listener that opens ShareConfirmActivity from the share-person screen. It does not finish
 * that screen, so the screen stays on the back stack.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

 class SharePersonClickListener implements View.OnClickListener{

	 final SharePersonActivity activity;
	 SharePersonClickListener(SharePersonActivity sharePersonActivity){
		 activity=sharePersonActivity;
	 }
	 
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,ShareConfirmActivity.class);
			activity.startActivity(intent);
		}
}

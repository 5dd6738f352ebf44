/*
 * Closes the hosting activity when the back view of HealthDataFragment's layout is tapped.
 */
package com.norlavo.work.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final HealthDataFragment fragment;

	BackClickListener(HealthDataFragment healthDataFragment) {
      fragment=healthDataFragment;

   }

   @Override
   public void onClick(View v) {
	   fragment.getActivity().finish();
   }
}

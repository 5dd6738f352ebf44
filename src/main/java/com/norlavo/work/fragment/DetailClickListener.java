/*
 * Routes taps on HealthDataPageFragment's mean labels to its request methods by view id. The fee
 * label starts two requests. Any other id does nothing, including the two step labels that
 * bindViews also wires to this listener.
 */
package com.norlavo.work.fragment;

import android.view.View;

import com.yp.hens.activity.R;

/** The "mean" labels of the analysis pages load the server's curves for that card. */
class DetailClickListener implements View.OnClickListener {
	final HealthDataPageFragment fragment;

	DetailClickListener(HealthDataPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mobiletime_mean:
		case R.id.tv_mobileamount_mean:
		case R.id.tv_screenresult_mean:
		case R.id.tv_screenamount_mean:
			fragment.requestScreenData();
			break;
		case R.id.tv_health_mean:
			fragment.requestSickTreatData();
			break;
		case R.id.tv_fee_mean:
			fragment.requestFeeData();
			fragment.requestRatioFeeData();
			break;
		default:
			break;
		}
	}
}

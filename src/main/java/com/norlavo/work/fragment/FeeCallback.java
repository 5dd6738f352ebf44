/*
 * Builds a month chart from the fee response through ChartHelper and swaps it into the fragment's
 * fee layout. A null chart leaves the layout untouched but still clears sickFeeChart.
 */
package com.norlavo.work.fragment;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;

import org.json.JSONObject;

/** The uploaded fees per month (sicktreat_getFee) into the fee card. */
class FeeCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	FeeCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		owner.sickFeeChart = ChartHelper.createMonthChart(owner.getActivity(), "单位:元", response);
		if (owner.sickFeeChart != null) {
			owner.sickFeeLayout.removeAllViews();
			owner.sickFeeLayout.addView(owner.sickFeeChart);
		}
	}
}

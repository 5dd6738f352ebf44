/*
 * Builds one month chart from the step reply and swaps it into the owner's step result layout.
 */
package com.norlavo.work.fragment;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;

import org.json.JSONObject;

/** Steps per month of this year (step_getResult) into the step result card. */
class StepCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	StepCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		owner.stepResultChart = ChartHelper.createMonthChart(owner.getActivity(), "单位:步", response);
		// When ChartHelper returns null, the layout keeps its earlier chart.
		if (owner.stepResultChart != null) {
			owner.stepResultLayout.removeAllViews();
			owner.stepResultLayout.addView(owner.stepResultChart);
		}
	}
}

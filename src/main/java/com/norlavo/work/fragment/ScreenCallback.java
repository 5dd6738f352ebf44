/*
 * Builds two month charts from the same screen reply, one per screen card. Each goes into its
 * layout only when ChartHelper returns a chart.
 */
package com.norlavo.work.fragment;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;

import org.json.JSONObject;

/** Screen records per month of this year (screen_getResult) into the two screen cards. */
class ScreenCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	ScreenCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		owner.screenResultChart = ChartHelper.createMonthChart(owner.getActivity(), "单位:次数", response);
		// A null chart leaves the card's earlier content untouched.
		if (owner.screenResultChart != null) {
			owner.screenResultCardLayout.removeAllViews();
			owner.screenResultCardLayout.addView(owner.screenResultChart);
		}
		// A second chart is built from the same response because one view can sit in only one
		// parent layout.
		owner.screenAmountResultChart = ChartHelper.createMonthChart(owner.getActivity(), "单位:次数", response);
		if (owner.screenAmountResultChart != null) {
			owner.screenAmountResultLayout.removeAllViews();
			owner.screenAmountResultLayout.addView(owner.screenAmountResultChart);
		}
	}
}

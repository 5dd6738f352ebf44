/*
 * Builds one month chart from the sick-days reply and swaps it into the owner's sick result
 * layout.
 */
package com.norlavo.work.fragment;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;

import org.json.JSONObject;

/** The uploaded sick days per month (sicktreat_getResult) into the sick curve card. */
class SickTreatCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	SickTreatCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		owner.sickResultChart = ChartHelper.createMonthChart(owner.getActivity(), "健康曲线", response);
		// When ChartHelper returns null, the layout keeps its earlier content.
		if (owner.sickResultChart != null) {
			owner.sickResultLayout.removeAllViews();
			owner.sickResultLayout.addView(owner.sickResultChart);
		}
	}
}

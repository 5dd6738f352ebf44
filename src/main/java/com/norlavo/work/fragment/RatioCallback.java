/*
 * Turns the sick-ratio reply into a bar chart. Each row of the "JSON" array becomes a Measurement,
 * labelled by SICKTYPE and valued by SICKDAYS. ChartHelper builds the chart, and it replaces
 * whatever the owner's ratio layout held before.
 */
package com.norlavo.work.fragment;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;
import com.norlavo.work.model.Measurement;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The uploaded sick days per sick type (sicktreat_getRatio) as bars into the ratio card. */
class RatioCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	RatioCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		JSONArray rows = response == null ? null : response.optJSONArray("JSON");
		// A null reply, or a missing or empty array, returns early and leaves the earlier chart in
		// place.
		if (rows == null || rows.length() == 0) {
			return;
		}
		List series = new ArrayList();
		// labels runs parallel to series, index for index.
		String[] labels = new String[rows.length()];
		for (int i = 0; i < rows.length(); i++) {
			Measurement m = new Measurement();
			m.setLabel(rows.optJSONObject(i).optString("SICKTYPE"));
			// A missing or non-numeric SICKDAYS counts as 0.
			m.setValue(rows.optJSONObject(i).optDouble("SICKDAYS", 0));
			labels[i] = m.getLabel();
			series.add(m);
		}
		owner.sickRatioChart = ChartHelper.createChart(owner.getActivity(), series, labels);
		owner.sickRatioLayout.removeAllViews();
		owner.sickRatioLayout.addView(owner.sickRatioChart);
	}
}

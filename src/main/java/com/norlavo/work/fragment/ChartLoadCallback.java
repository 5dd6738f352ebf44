/*
 * Turns a chart query result into a chart for the owning fragment: the response is parsed into the
 * owner's series list, each series' label is collected, and the helper builds a view that is
 * appended to the owner's layout.
 */
package com.norlavo.work.fragment;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.json.JSONObject;

import com.norlavo.base.database.ChartHelper;
import com.norlavo.base.database.JsonCallback;
import com.norlavo.work.model.Measurement;

class ChartLoadCallback implements JsonCallback {
	final HealthDataPageFragment owner;

	ChartLoadCallback(HealthDataPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject response) {
		// A null response leaves the fragment untouched, and an empty parsed list adds no chart.
		if (response != null) {
			owner.list = new ArrayList();
			owner.chartSeriesList = owner.chartParser.parseChartSeries(response);
			if (owner.chartSeriesList.size() > 0) {
				List<CharSequence> xLabels = new ArrayList<CharSequence>();
				for (int idx = 0; idx < owner.chartSeriesList.size(); idx++) {
					xLabels.add(((Measurement) owner.chartSeriesList.get(idx))
							.getLabel());
				}
				String[] yLabels = xLabels.toArray(new String[1]);
				ChartHelper.init();
				GraphicalView chartView = ChartHelper
						.createChart(owner.getActivity(),
								owner.chartSeriesList, yLabels);
				if (chartView != null) {
					owner.ratioFeeLayout.addView(chartView);
				}
			}

		}
	}
}

/*
 * Turns a month's daily records into chart entries for GoldManageActivity's monthChart, then hides
 * both loading indicators.
 */
package com.norlavo.work.activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.norlavo.base.database.JsonCallback;
import com.norlavo.work.model.ChartEntry;
import com.norlavo.work.model.DataPoint;

class MonthRecordCallback implements JsonCallback {

	final GoldManageActivity activity;

	MonthRecordCallback(GoldManageActivity goldManageActivity) {
		this.activity = goldManageActivity;
	}

	@Override
	public void onResult(JSONObject json) {
		try {
			if (json != null) {
				ArrayList<ChartEntry> entries = new ArrayList<ChartEntry>();

				List<DataPoint> list = this.activity.dataParser
						.parseDay(json);
				if (list != null && list.size() > 0) {
					for (int index = 0; index < list.size(); index++) {
						String value = list.get(index).getDate();
						// Each date is parsed with inputFormat and reformatted with monthFormat as
						// the x label; one unparseable date aborts the whole chart update.
						String label = this.activity.monthFormat.format(this.activity.inputFormat
								.parse(value));
						float score = list.get(index).getValue();
						ChartEntry entry = new ChartEntry(label, score);
						entries.add(entry);
					}

					// A null or empty list leaves the chart's earlier data in place.
					this.activity.monthChart.setData(entries, "");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try block, so loading ends on null JSON and on parse errors alike.
		this.activity.hideLoading();
		this.activity.loadingDialog.dismiss();
	}

}

package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.model.Measurement;

import org.achartengine.GraphicalView;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Charts of server replies: labelled bars, and monthly curves of rows MON1..MON12. */
public class ChartHelper {
	static final String[] MONTHS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

	/** Nothing to prepare: each chart is built whole by its create call. */
	public static void init() {
	}

	/** One bar per Measurement, labelled by labels. */
	public static GraphicalView createChart(Context context, List series, String[] labels) {
		double[] values = new double[series.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Measurement) series.get(i)).getValue();
		}
		return new GraphicalView(context, null, labels, new double[][] {values}, true);
	}

	/**
	 * Monthly curves of the reply {"JSON": rows}: rows {LABEL: month, VALUE} make one curve, rows
	 * {SICKTYPE, MON1..MON12} one curve each. Null without rows.
	 */
	public static GraphicalView createMonthChart(Context context, String title, JSONObject reply) {
		JSONArray rows = reply == null ? null : reply.optJSONArray("JSON");
		if (rows == null || rows.length() == 0) {
			return null;
		}
		boolean labelled = rows.optJSONObject(0).has("LABEL");
		double[][] series = new double[labelled ? 1 : rows.length()][12];
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			for (int m = 0; m < 12; m++) {
				if (!labelled) {
					series[i][m] = row.optDouble("MON" + (m + 1), 0);
				} else if (row.optInt("LABEL") == m + 1) {
					series[0][m] = row.optDouble("VALUE", 0);
				}
			}
		}
		return new GraphicalView(context, title, MONTHS, series, false);
	}
}

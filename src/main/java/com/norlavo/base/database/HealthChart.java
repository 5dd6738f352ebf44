package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.model.Measurement;

import org.achartengine.GraphicalView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sick days and fees of one person in one year, worked out from the treatment records, and their
 * charts. Each table worked out is also stored (sicktreat_result, sicktreat_fee, sick_ratio,
 * sickfee_ratio) for the upload services.
 */
public class HealthChart {
	private final Context context;
	private final String personId;
	private final SickTreatDao dao;
	private final int year;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	public HealthChart(Context context, String personId, SickTreatDao dao, int year) {
		this.context = context;
		this.personId = personId;
		this.dao = dao;
		this.year = year;
	}

	private String first() {
		return year + "-01-01";
	}

	private String last() {
		return year + "-12-31";
	}

	/** Marks in days (indexed by day of year) the days of the records inside this year. */
	private void mark(List records, boolean[] days) {
		Calendar today = Calendar.getInstance();
		for (Object o : records) {
			ExerciseRecord r = (ExerciseRecord) o;
			try {
				Calendar c = Calendar.getInstance();
				c.setTime(format.parse(r.getStartTime()));
				Calendar end = Calendar.getInstance();
				String endText = r.getHeartRate();
				end.setTime(endText == null || "".equals(endText) ? today.getTime() : format.parse(endText));
				for (; !c.after(end); c.add(Calendar.DATE, 1)) {
					if (c.get(Calendar.YEAR) == year) {
						days[c.get(Calendar.DAY_OF_YEAR)] = true;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/** Counts the marked days per month (Integer[12]); with health, the unmarked days up to today. */
	private Integer[] perMonth(boolean[] days, boolean health) {
		Integer[] months = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, 0, 1);
		Date now = new Date();
		for (; c.get(Calendar.YEAR) == year && !c.getTime().after(now); c.add(Calendar.DATE, 1)) {
			if (days[c.get(Calendar.DAY_OF_YEAR)] != health) {
				months[c.get(Calendar.MONTH)]++;
			}
		}
		return months;
	}

	/** {"titles": the sick types and "健康天数", "value": Integer[12] days per month of each}. */
	public Map getYearData() {
		List titles = new ArrayList();
		ArrayList values = new ArrayList();
		boolean[] any = new boolean[367];
		for (Object type : dao.queryDiseaseTypes(context, first(), last(), personId)) {
			boolean[] days = new boolean[367];
			List records = dao.queryActiveByDisease(context, first(), last(), (String) type, personId);
			mark(records, days);
			mark(records, any);
			titles.add(type);
			values.add(perMonth(days, false));
		}
		titles.add("健康天数");
		values.add(perMonth(any, true));
		dao.saveResults(context, values, titles, personId, year);
		Map map = new HashMap();
		map.put("titles", titles);
		map.put("value", values);
		return map;
	}

	/** {"titles": the sick types, "value": Double[12] fees per month of each, "max": the largest}. */
	public Map getDetailData() {
		List titles = dao.queryDiseaseTypesByRange(context, first(), last(), personId);
		ArrayList values = new ArrayList();
		double max = 0;
		for (Object type : titles) {
			Double[] fees = {0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d};
			for (Object o : dao.queryMonthlyFeesByDisease(context, first(), last(), (String) type, personId)) {
				ExerciseRecord r = (ExerciseRecord) o;
				fees[Integer.parseInt(r.getUserId()) - 1] = Double.parseDouble(r.getSteps());
				max = Math.max(max, Double.parseDouble(r.getSteps()));
			}
			values.add(fees);
		}
		dao.saveFeeResults(context, values, titles, personId, year);
		Map map = new HashMap();
		map.put("titles", titles);
		map.put("value", values);
		map.put("max", max);
		return map;
	}

	/** Days of this year with a treatment; also stores the days per sick type (sick_ratio). */
	public int getTotalDays() {
		ArrayList ratios = new ArrayList();
		for (Object type : dao.queryDiseaseTypes(context, first(), last(), personId)) {
			boolean[] days = new boolean[367];
			mark(dao.queryActiveByDisease(context, first(), last(), (String) type, personId), days);
			Measurement m = new Measurement();
			m.setLabel((String) type);
			m.setValue(count(days));
			ratios.add(m);
		}
		dao.saveSickRatio(context, ratios, personId);
		boolean[] any = new boolean[367];
		mark(dao.queryActiveByPerson(context, first(), last(), personId), any);
		return count(any);
	}

	private static int count(boolean[] days) {
		int n = 0;
		for (boolean d : days) {
			n += d ? 1 : 0;
		}
		return n;
	}

	public double getTotalCost() {
		return Math.round(dao.sumFee(context, first(), last(), personId) * 100) / 100.0;
	}

	/** Bars of this year's fees per sick type, also stored (sickfee_ratio); null without fees. */
	public GraphicalView createCostView() {
		ArrayList ratios = new ArrayList();
		List types = dao.queryDiseaseTypesByRange(context, first(), last(), personId);
		for (Object type : types) {
			double sum = 0;
			for (Object o : dao.queryFeeByDisease(context, first(), last(), (String) type, personId)) {
				String fee = ((ExerciseRecord) o).getSteps();
				sum += fee == null || "".equals(fee) ? 0 : Double.parseDouble(fee);
			}
			Measurement m = new Measurement();
			m.setLabel((String) type);
			m.setValue(sum);
			ratios.add(m);
		}
		dao.saveFeeRatio(context, ratios, personId);
		if (types.isEmpty()) {
			return null;
		}
		return ChartHelper.createChart(context, ratios, (String[]) types.toArray(new String[types.size()]));
	}

	/** One monthly curve per title of a getYearData map. */
	public GraphicalView createCurveView(Map map, String title) {
		return chart(title, map, false);
	}

	/** One monthly bar series per title of a getDetailData map. */
	public GraphicalView createDetailView(Map map) {
		return chart("单位:元", map, true);
	}

	private GraphicalView chart(String title, Map map, boolean bars) {
		List values = (List) map.get("value");
		if (values == null || values.isEmpty()) {
			return null;
		}
		double[][] series = new double[values.size()][];
		for (int i = 0; i < series.length; i++) {
			series[i] = toDoubles((Number[]) values.get(i));
		}
		return new GraphicalView(context, title, ChartHelper.MONTHS, series, bars);
	}

	private static double[] toDoubles(Number[] values) {
		double[] d = new double[values.length];
		for (int i = 0; i < d.length; i++) {
			d[i] = values[i].doubleValue();
		}
		return d;
	}

	/** The monthly curve of one sick type. */
	public GraphicalView buildChart(String title, Integer[] values) {
		return new GraphicalView(context, title, ChartHelper.MONTHS, new double[][] {toDoubles(values)}, false);
	}

	/** The monthly fee bars of one sick type. */
	public GraphicalView buildChart(String title, Double[] values, double max) {
		return new GraphicalView(context, title, ChartHelper.MONTHS, new double[][] {toDoubles(values)}, true);
	}
}

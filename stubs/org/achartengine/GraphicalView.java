// Small working replacement for achartengine's GraphicalView: a plain view that draws the series
// the app's chart helpers hand it, as lines or bars over labelled x positions.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class GraphicalView extends View {
	private static final int[] COLORS = { Color.rgb(0x2e, 0x8b, 0x57), Color.rgb(0x1e, 0x90, 0xff),
			Color.rgb(0xff, 0x8c, 0x00), Color.rgb(0xdc, 0x14, 0x3c) };

	private final String title;
	private final String[] xLabels;
	private final double[][] series;
	private final boolean bars;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * @param xLabels one label per x position
	 * @param series  one array of values per series, each as long as xLabels
	 * @param bars    bars instead of lines
	 */
	public GraphicalView(Context context, String title, String[] xLabels, double[][] series, boolean bars) {
		super(context);
		this.title = title;
		this.xLabels = xLabels;
		this.series = series;
		this.bars = bars;
		setMinimumHeight((int) (200 * context.getResources().getDisplayMetrics().density));
	}

	public String getTitle() {
		return title;
	}

	public String[] getXLabels() {
		return xLabels;
	}

	public double[][] getSeries() {
		return series;
	}

	/** Draws the chart again after its values changed. */
	public void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float text = 12 * getResources().getDisplayMetrics().density;
		float left = text * 3, top = text * 2, right = getWidth() - text, bottom = getHeight() - text * 2;
		if (right <= left || bottom <= top || xLabels.length == 0) return;
		double max = 0;
		for (double[] s : series) for (double v : s) max = Math.max(max, v);
		if (max <= 0) max = 1;
		paint.setTextSize(text);
		paint.setColor(Color.DKGRAY);
		if (title != null) canvas.drawText(title, left, text * 1.2f, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawText(String.valueOf(Math.round(max * 100) / 100.0), 0, top + text, paint);
		float step = (right - left) / xLabels.length;
		for (int x = 0; x < xLabels.length; x++) {
			if (xLabels[x] != null) canvas.drawText(xLabels[x], left + step * x, bottom + text * 1.3f, paint);
		}
		paint.setStrokeWidth(text / 4);
		for (int k = 0; k < series.length; k++) {
			paint.setColor(COLORS[k % COLORS.length]);
			float px = 0, py = 0;
			for (int x = 0; x < series[k].length && x < xLabels.length; x++) {
				float cx = left + step * x + step / 2;
				float cy = (float) (bottom - (bottom - top) * series[k][x] / max);
				if (bars) {
					float w = step / (series.length + 1);
					float bx = left + step * x + w * (k + 0.5f);
					canvas.drawRect(bx, cy, bx + w, bottom, paint);
				} else if (x > 0) {
					canvas.drawLine(px, py, cx, cy, paint);
				}
				px = cx;
				py = cy;
			}
		}
	}
}

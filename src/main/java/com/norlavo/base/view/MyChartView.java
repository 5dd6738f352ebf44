/*
 * Draws a line chart of ChartEntry values. Each item's name goes along the top, its value is
 * plotted between a padded minimum and maximum, lines join neighbouring points, and the formatted
 * value sits above each point. Data comes from setData, setDataWithThreshold or setItems; none of
 * them invalidates, so the caller must trigger a redraw. onDraw does the layout and scaling,
 * computePoints turns values into pixels, and drawLines, drawPoints and drawLabel paint them.
 */
package com.norlavo.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.norlavo.work.model.ChartEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/*
 * 自定义折线图View，数据为空时不绘制
 * 可以先init，也可以后面
 */

@SuppressLint("ViewConstructor")
public class MyChartView extends View {
	/**
	 * With this default pattern 12.34 prints as 12.3 and 12.0 as 12.
	 */
	private String yFormat = "0.#";
	private ArrayList items;
	/**
	 * threshold only takes effect when above 0; otherwise onDraw paints every point in one colour.
	 */
	private int threshold = 0; // 用于标示小于等于某一值画蓝色，否则画红色
	private String title = "";

	private Context context;

	public MyChartView(Context context) {
		super(context);
		this.context = context;
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public MyChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	private void drawPoints(Paint chartPaint, Point[] points, Canvas canvas) {
		chartPaint.setStyle(Paint.Style.FILL);
		for (int ii = 0; ii < points.length; ii++) {
			// items is indexed in step with points, so both must come from the same list.
			float tmpCurrValue = ((ChartEntry) items.get(ii)).getValue();

			String colorString = "#28bbff"; // 默认颜色
			if (tmpCurrValue > threshold)
				colorString = "#FF0033";
			chartPaint.setColor(Color.parseColor(colorString));
			canvas.drawCircle(points[ii].x, points[ii].y, 6.0f, chartPaint);

			// series label
			String label = new DecimalFormat(yFormat)
					.format(((ChartEntry) items.get(ii)).getValue());
			Paint pTemp = new Paint();
			pTemp.setAlpha(0xFF);
			pTemp.setTextSize(spToPx(context, 14));
			pTemp.setTextAlign(Paint.Align.CENTER);
			int textColor = 0xFF0000FF;
			if (tmpCurrValue > threshold)
				textColor = 0xFFFF0000;
			pTemp.setColor(textColor); // 默认蓝色
			canvas.drawText(label, points[ii].x,
					points[ii].y - dpToPx(context, 12), pTemp);
		}
	}

	private void drawLabel(String source, int x, int y, Canvas canvas) {
		Paint pTemp = new Paint();
		pTemp.setAlpha(0xFF);
		pTemp.setTextSize(spToPx(context, 14));
		pTemp.setTextAlign(Paint.Align.CENTER);
		pTemp.setColor(0xFF0000FF); // 默认蓝色
		canvas.drawText(source, x, y, pTemp);
	}

	private void drawLines(Point[] points, Canvas canvas, Paint pChart) {
		Point startPoint = new Point();
		Point endPoint = new Point();
		// n points give n - 1 segments, and a single point draws no line.
		for (int ii = 0; ii < (points.length - 1); ii++) {
			startPoint = points[ii];
			endPoint = points[ii + 1];
			canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
					pChart); // 根据两个点画两个线
		}
	}

	private Point[] computePoints(ArrayList xValues, float yMax, float yMin,
			int heightT, int heightMargin) {
		Point[] points = new Point[items.size()];

		for (int ii = 0; ii < items.size(); ii++) {
			int y;

			// Values are scaled into the yMin to yMax band: with yMin 5, yMax 45 and heightT 400,
			// a value of 40 gives 350 px.
			int valueHeight = (int) (((((ChartEntry) items.get(ii)).getValue() - yMin) / (yMax - yMin)) * heightT); // 数值在图表高度上对应的距离
			// heightMargin is the title height passed by onDraw: with 120 px this yields y = 400 +
			// 120 - 350 = 170, measured down from the top.
			y = heightT + heightMargin - valueHeight; // 转换为从上往下的y坐标

			points[ii] = new Point(((Integer) xValues.get(ii)).intValue(), y); // 设置对应X位置上的Y值
		}

		return points;
	}

	/*
	 * 将sp转换为像素(px)
	 */
	public int spToPx(Context context, float spValue) {
		final float scaledDensity = context.getResources()
				.getDisplayMetrics().scaledDensity;

		// Adding 0.5 before the cast rounds to nearest: 10 sp at scaledDensity 1.75 gives 18.0,
		// cast to 18 rather than 17.
		return (int) (spValue * scaledDensity + 0.5f);
	}

	/**
	 * 为MyChartView设置数据
	 * 
	 * @param itemsT
	 *            ,其中包括value和name键值对
	 * @param titleT
	 *            标题
	 */
	public void setData(ArrayList itemsT, String titleT) {
		this.items = itemsT;
		this.title = titleT;
	}

	/**
	 * 为MyChartView设置数据
	 * 
	 * @param itemsT
	 *            其中包括value和name键值对
	 * @param titleT
	 *            标题
	 * @param thresholdT
	 *            阀值
	 */
	public void setDataWithThreshold(ArrayList itemsT, String titleT, int thresholdT) {
		this.items = itemsT;
		this.title = titleT;
		this.threshold = thresholdT;
	}

	/**
	 * 将dip转换为像素(px)
	 */
	public int dpToPx(Context context, float dpValue) {
		final float screenDensity = context.getResources()
				.getDisplayMetrics().density;

		// Uses density rather than scaledDensity, so dp sizes ignore the font scale.
		return (int) (dpValue * screenDensity + 0.5f);
	}

	/**
	 * @return the items
	 */
	public ArrayList getItems() {
		return items;
	}

	public String getyFormat() {
		return yFormat;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 取出所有点中最大值和最小值
		if (items != null) {
			// A null list draws nothing; an empty list draws only the title, since the per-item
			// loops do not run.
			int originalY = getHeight();// 得到控件的总高
			int originalX = getWidth(); // 得到控件的总宽

			int heightMarginT = 14; // 控件上下的方向空间
			heightMarginT = dpToPx(context, heightMarginT); // 转换成dp制对应的尺寸距离

			int heightTextSize = 4; // 字体的高和尺寸
			heightTextSize = dpToPx(context, heightTextSize);

			int widthIdentation = originalX / 12; // 左右留白的大小
			int heightTitle = dpToPx(context, 60);

			// The plotting band is the view height less the 60 dp title band and one margin above
			// and below.
			int heightT = originalY - heightTitle - 2 * heightMarginT;// 组件图表的实际高度，不是整个控件的高

			int paintHeight = 4;
			paintHeight = dpToPx(context, paintHeight);

			Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setColor(0xffff4545); // 暗红色
			borderPaint.setStrokeWidth(4f);
			borderPaint.setStyle(Paint.Style.STROKE);

			// 设置title
			Paint pTemp = new Paint();
			pTemp.setAlpha(0xFF);
			pTemp.setTextSize(spToPx(context, 10));
			pTemp.setColor(0xFF28bbff);
			// The title baseline sits at 2 * 4 dp + 4 dp = 12 dp from the top, 4 dp in from the
			// left.
			canvas.drawText(title, paintHeight, paintHeight * 2
					+ heightTextSize, pTemp);

			ArrayList xValues = new ArrayList();

			// 设置轴颜色
			borderPaint.setColor(Color.GRAY);

			for (int ii = 0; ii < items.size(); ii++) {
				// Each item gets an equal slot of the width left after a twelfth is reserved on
				// each side: width 1200 and 4 items give slots of 250 and x positions 225, 475,
				// 725, 975.
				int offset = ((originalX - 2 * widthIdentation) / (items
						.size()));
				int x = widthIdentation + offset / 2 + ii * offset; // 第一个点放在半个格子处，其余每隔一个格子
				xValues.add(Integer.valueOf(x));
				// All names share one baseline at twice the vertical margin, 28 dp.
				drawLabel(((ChartEntry) items.get(ii)).getName(), x, heightMarginT * 2,
						canvas); // 画X轴对应的名字

			}
			float maxValue = -Float.MAX_VALUE;
			float minValue = Float.MAX_VALUE;
			for (int ii = 0; ii < items.size(); ii++) {
				float tmpCurrValue = ((ChartEntry) items.get(ii)).getValue();
				if (tmpCurrValue > maxValue)
					maxValue = tmpCurrValue;
				if (tmpCurrValue < minValue)
					minValue = tmpCurrValue;

			}

			float margin = maxValue - minValue;
			// A flat series would make yMax - yMin zero in computePoints, so a range of 6 is used
			// instead and equal values of 10 plot between 9 and 11.
			margin = margin == 0f ? 6f : margin;

			// A sixth of the range pads each end so the extremes sit inside the band: values 10 to
			// 40 give yMin 5 and yMax 45.
			float yMax = maxValue + margin / 6;
			float yMin = minValue - margin / 6;
			Point[] points = computePoints(xValues, yMax, yMin,
					heightT, heightTitle); // 计算各数据点的坐标

			borderPaint.setColor(0xFF28bbff);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(1f);

			drawLines(points, canvas, borderPaint); // 画出各点之间的连线

			if (threshold > 0) {
				drawPoints(borderPaint, points, canvas);
			} else {
				// points
				borderPaint.setColor(0xFF28bbff);
				borderPaint.setStyle(Paint.Style.FILL);
				for (int ii = 0; ii < points.length; ii++) {
					canvas.drawCircle(points[ii].x, points[ii].y, 6.0f,
							borderPaint);

					// series label
					String label = new DecimalFormat(yFormat)
							.format(((ChartEntry) items.get(ii)).getValue());
					drawLabel(label, points[ii].x,
							points[ii].y - dpToPx(context, 12), canvas);
				}
			}

		}

	}

	/**
	 * 设置数据
	 * 
	 * @param item
	 *            the items to set
	 */
	public void setItems(ArrayList item) {
		this.items = item;
	}

	/**
	 * 设置y轴数据格式,默认0.#"
	 * 
	 * @param yFormat
	 *            y轴格式
	 */
	public void setyFormat(String yFormat) {
		this.yFormat = yFormat;
	}
}

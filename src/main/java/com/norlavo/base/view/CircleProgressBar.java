/*
 * Draws a ring-shaped progress indicator centred in the view. It consists of an embossed light
 * track circle, a thin outline on each edge of the track, and a blurred sweep-gradient arc that
 * starts at the top and runs clockwise for sweepAngle degrees. The two Paint objects and both mask
 * filters are built once in the constructor and reconfigured on every onDraw.
 * startProgressAnimation stores the target progress and runs progressAnimation, which was built
 * with a reference to this view, on it for the given duration.
 */
package com.norlavo.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.norlavo.base.service.ProgressListener;

public class CircleProgressBar extends View {

	float sweepAngle;
	int progress = 0;
	int max = 100;

	private Paint     trackPaint = null;
	private Paint     arcPaint = null;
	private int[]     gradientColors = { 0xff48CBDC, 0xff4C9FDA, 0xffEAC83D, 0xffC7427E, 0xff48CBDC, 0xff48CBDC };
	
	private int       trackColor     = Color.rgb(250, 250, 250);
	private int       glowColor      = 0xffD2D1C4;
	private int       strokeWidth = 35;
	private int       radius = 140;
	private int       viewWidth;
	private int       viewHeight;
	private RectF     arcBounds;

	private EmbossMaskFilter embossFilter = null;
	float[]           embossDirection = { 1, 1, 1 };
	float             embossAmbient = 0.4f;
	float             embossSpecular = 6;
	float             embossBlurRadius = 3.5f;
	private BlurMaskFilter blurFilter = null;
	private ProgressAnimation progressAnimation;

	private ProgressListener onProgressListener = null;

	private boolean needsClear = false;


	/**
	 * 构建一个环形进度条
	 */
	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		// radius comes from the text scale rather than the layout: with scaledDensity 2 it becomes
		// 170 px, replacing the 140 field default.
		radius = (int) (density * 85);
		
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setDither(true);
		trackPaint.setStrokeJoin(Paint.Join.ROUND);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setDither(true);
		arcPaint.setStrokeJoin(Paint.Join.ROUND);

		arcBounds = new RectF();

		embossFilter = new EmbossMaskFilter(embossDirection, embossAmbient, embossSpecular, embossBlurRadius);
		blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
		progressAnimation = new ProgressAnimation(this);//初始化动画
	}
	
	/**
	 * 开始一个指定时间的进度动画
	 * @param progress
	 * @param duration
	 */
	public void startProgressAnimation(int progress, int duration){
		// progress is assigned before the animation starts, so getProgress already returns the
		// target while it runs; max is not consulted here.
		this.progress = progress;
		progressAnimation.setDuration(duration);
		this.startAnimation(progressAnimation);
	}
	
	public int getMax() {
		return max;
	}

	public ProgressListener getOnProgressListener() {
		return onProgressListener;
	}
	
	public int getProgress() {
		return progress;
	}
	
	public int getRadius() {
		return radius;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (needsClear) {
			canvas.drawColor(Color.TRANSPARENT);
			needsClear = false;
		}
		// Centre and size are re-read from the measured size on every draw, so the ring follows
		// any re-layout.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		
		trackPaint.setColor(trackColor);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setMaskFilter(embossFilter);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, trackPaint);//先画一个完整的底色圆
		
		
		trackPaint.setStrokeWidth(.5f);
		trackPaint.setColor(glowColor);
		// strokeWidth / 2 is integer division: with radius 170 and width 35 the outlines fall at
		// 187.5 and 152.5, just outside both edges of the 35 px track.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius + strokeWidth / 2 + .5f, trackPaint);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius - strokeWidth / 2 - .5f, trackPaint);

		// The gradient is rebuilt each draw because it is bound to the current centre; with null
		// positions the colours are spread evenly around the circle.
		SweepGradient gradient = new SweepGradient(viewWidth / 2, viewHeight / 2, gradientColors, null);
		arcPaint.setShader(gradient);
		arcPaint.setMaskFilter(blurFilter);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setStrokeWidth(strokeWidth);
		// arcBounds is the square around the track circle, so the coloured arc lies on the track's
		// centre line.
		arcBounds.set(viewWidth / 2 - radius, viewHeight / 2 - radius, viewWidth / 2 + radius, viewHeight / 2 + radius);
		canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);//画一个彩色部分，sweepAngle是进度度数，-90 表示从顶部开始
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both spec sizes are taken as given whatever their mode, so wrap_content makes the view
		// as large as the parent offers.
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setMax(final int max) {
		this.max = max;
	}
	
	public void setOnProgressListener(ProgressListener progressListener) {
		this.onProgressListener = progressListener;
	}
	
	public void setRadius(int radius) {
		this.radius = radius;
	}
}

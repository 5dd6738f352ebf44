/*
 * Each frame writes the arc angle into the bar's sweepAngle and invalidates the bar so it redraws
 * with it.
 */
package com.norlavo.base.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the ring's arc from 0 to progress / max of a full circle over the animation's duration.
 */
class ProgressAnimation extends Animation {
	private final CircleProgressBar bar;

	ProgressAnimation(CircleProgressBar bar) {
		this.bar = bar;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Computed in float. With progress 30 and max 120 at the halfway point, 0.5 * 360 * 30 /
		// 120 gives 45 degrees.
		bar.sweepAngle = interpolatedTime * 360f * bar.progress / bar.max;
		bar.invalidate();
	}
}

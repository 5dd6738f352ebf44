/*
 * Red counter badge over a target view's top-right corner. The constructor swaps the target for a
 * FrameLayout at the same index with the same layout params, puts the target inside it and stacks
 * the badge on top. show and hide only toggle visibility, and the count is set through TextView's
 * own text methods.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count shown over the top right corner of another view. The target is put into a
 * frame in its place, with the badge above it; the badge starts hidden.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setGravity(Gravity.CENTER);
		setPadding(6, 0, 6, 0);
		setVisibility(View.GONE);
		// The target must already have a ViewGroup parent; otherwise nothing is moved and the
		// badge is left unattached.
		if (target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			// The target must leave its parent before the frame can take it, because a view can
			// have only one parent.
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			frame.setId(View.NO_ID);
			// Inserting at the old index with the old params keeps the target's position and
			// sizing in the parent layout.
			parent.addView(frame, index, params);
			frame.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}

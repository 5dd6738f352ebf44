/*
 * Configured through chained setters that store resource ids and return the same helper, then used
 * through initActionBar and createView. createView stacks the inflated header and content layouts
 * in a vertical LinearLayout, so both ids must be set before it is called. initActionBar leaves
 * the bar untouched when there is no bar or no background id.
 */
package com.norlavo.base.view;

import android.app.ActionBar;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Builds a page of a header image above a content layout, and gives the activity's action bar
 * its background.
 */
public class HeaderViewHelper {
	/**
	 * 0 is the unset value; only actionBarBackground is checked against it.
	 */
	private int actionBarBackground, headerLayout, contentLayout;
	private boolean lightActionBar;

	public HeaderViewHelper actionBarBackground(int resId) {
		actionBarBackground = resId;
		return this;
	}

	public HeaderViewHelper headerLayout(int resId) {
		headerLayout = resId;
		return this;
	}

	public HeaderViewHelper contentLayout(int resId) {
		contentLayout = resId;
		return this;
	}

	public HeaderViewHelper lightActionBar(boolean light) {
		lightActionBar = light;
		return this;
	}

	public void initActionBar(Activity activity) {
		ActionBar bar = activity.getActionBar();
		if (bar != null && actionBarBackground != 0) {
			bar.setBackgroundDrawable(activity.getResources().getDrawable(actionBarBackground));
		}
	}

	public View createView(LayoutInflater inflater) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		// Inflated with root as parent but attachToRoot false, so LinearLayout params are
		// generated from the XML. The views are then added in order: header on top, content below.
		root.addView(inflater.inflate(headerLayout, root, false));
		root.addView(inflater.inflate(contentLayout, root, false));
		return root;
	}
}

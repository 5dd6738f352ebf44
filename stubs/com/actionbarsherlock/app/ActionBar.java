/*
 * Offers only five of the library ActionBar's methods, with no titles, tabs or navigation modes.
 */
package com.actionbarsherlock.app;

import android.view.View;

/** Replacement for ActionBarSherlock's ActionBar: hands each call on to the platform action bar. */
public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		bar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		bar.setCustomView(view, layoutParams);
	}

	public void show() {
		bar.show();
	}

	public void hide() {
		bar.hide();
	}

	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}

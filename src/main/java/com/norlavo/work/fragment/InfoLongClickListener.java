/*
 * Shows a two-item dialog when a page's news content is long-pressed, and hands the chosen index
 * and the pressed text view to CopyDialogListener.
 */
package com.norlavo.work.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class InfoLongClickListener implements View.OnLongClickListener {
	final PersonViewFragment owner;

	private final TextView titleView;

	InfoLongClickListener(PersonViewFragment view, TextView textview) {
		owner = view;
		titleView = textview;
	}

	@Override
	public boolean onLongClick(View view) {
		AlertDialog.Builder ab = new AlertDialog.Builder(owner.getActivity());
		ab.setTitle("选择");
		final String[] names = { "复制", "取消", };
		ab.setItems(names, new CopyDialogListener(this, titleView));
		ab.show();
		// Returning false leaves the long press unconsumed, so the view's own long-press handling
		// can still run.
		return false;
	}
}

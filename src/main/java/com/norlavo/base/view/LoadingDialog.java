/*
 * One static method builds a title-less dialog around a padded TextView, offsets its window, shows
 * it and posts a delayed dismiss. The dialog is returned, so the caller can also close it earlier.
 */
package com.norlavo.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.norlavo.work.store.DisplayUtils;

/**
 * A short message dialog that closes itself after the given seconds, shown the given dp below the
 * centre.
 */
public class LoadingDialog {

	public static Dialog show(Context context, String text, int seconds, int offsetDp) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView view = new TextView(context);
		int pad = DisplayUtils.dpToPx(context, 16);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		dialog.setContentView(view);
		// Set before show, so the window is added with this offset from its gravity position. The
		// dp value is converted to pixels first.
		dialog.getWindow().getAttributes().y = DisplayUtils.dpToPx(context, offsetDp);
		dialog.show();
		// Posted to the main looper so the dismiss runs on the UI thread. The delay is seconds *
		// 1000L, computed in long: 3 gives 3000 ms, and 0 closes on the next loop pass.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// isShowing skips a dialog the caller already dismissed.
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (RuntimeException e) {
					// the window went away with its activity
				}
			}
		}, seconds * 1000L);
		return dialog;
	}
}

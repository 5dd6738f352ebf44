/*
 * Caches one list row's text and layout views in its tag, for both the height and weight adapters.
 */
package com.norlavo.work.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class HeightViewHolder {
	LinearLayout layout;
	TextView textView;
	final PersonHealthActivity activity;
	
	HeightViewHolder(final PersonHealthActivity activity) {
		this.activity = activity;
	}
}

/*
 * Caches a city row's section-label and name views, stored as the row's tag for reuse.
 */
package com.norlavo.work.activity;

import android.widget.TextView;

class CityItemHolder {
	TextView alphaView;
	TextView nameView;
	final CityListAdapter adapter;
	CityItemHolder(CityListAdapter adapter){
		this.adapter=adapter;
	}
}

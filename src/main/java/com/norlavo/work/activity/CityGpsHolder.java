/*
 * Caches the views of the city list's first row (its section label, city and location texts)
 * together with the adapter that built it.
 */
package com.norlavo.work.activity;

import android.widget.TextView;

class CityGpsHolder {
	TextView alphaView;
	TextView cityView;
	TextView locationView;
	final CityListAdapter adapter;
	CityGpsHolder(CityListAdapter adapter){
		this.adapter=adapter;
	}
}

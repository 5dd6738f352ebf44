/*
 * Opens OrgEnterActivity from a PersonViewFragment and passes the code that CityCodeHelper finds
 * for the city name given at construction, as the "citycode" extra.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.base.database.CityCodeHelper;
import com.norlavo.work.activity.OrgEnterActivity;

/** The organisations entry of a home page opens OrgEnterActivity for the weather city's code. */
class OrgEnterClickListener implements View.OnClickListener {
	final PersonViewFragment owner;
	private final String cityName;

	OrgEnterClickListener(PersonViewFragment owner, String cityName) {
		this.owner = owner;
		this.cityName = cityName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), OrgEnterActivity.class);
		// The code is looked up again on every click, through the fragment's current activity.
		intent.putExtra("citycode", new CityCodeHelper().getCityCode(owner.getActivity(), cityName));
		owner.startActivity(intent);
	}
}

/*
 * Fragment that only inflates the fragment_coldpaly layout; passing false lets the fragment system
 * attach the view to the container itself.
 */
package com.norlavo.work.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yp.hens.activity.R;

public class ColdPlayFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_coldpaly, container,
				false);
	}



}

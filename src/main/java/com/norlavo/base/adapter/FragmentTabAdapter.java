/*
 * Backs a ViewPager with a fixed list of fragments; FragmentPagerAdapter calls getItem only when
 * the FragmentManager does not already hold that page's fragment.
 */
package com.norlavo.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One ViewPager page for each fragment of the list, in list order.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
	private ArrayList fragments;

	public FragmentTabAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

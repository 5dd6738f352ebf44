/*
 * Coordinates a forum screen made of a tribe list and an item panel that are both taken from the
 * layout. It registers itself with both in onCreateView, so clicks reach it only after that has
 * run. Row 0 swaps a tool fragment into the item slot. Other rows take the tool fragment off, read
 * the entry's "fCataId" and request forum data, whose reply ForumDataHandler loads into
 * itemFragment.
 */
package com.norlavo.work.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlavo.base.database.FavoriteService;
import com.yp.hens.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumFragment extends Fragment implements ItemCallback,
		DataLoadListener,IndexListener {
	TribeItemFragment itemFragment;
	private TribeListFragment listFragment;
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	private SickToolFragment toolFragment;
	
	public ForumFragment() {
		// Required empty public constructor
	}

	@Override
	public void onIndexChanged(int index){
		if (toolFragment == null) {
			toolFragment = new SickToolFragment();
		}
		 fragmentManager = getFragmentManager();
		 fragmentTransaction = fragmentManager
				.beginTransaction();
		// Replace puts the tool panel into the item container, and the same instance is reused on
		// every call.
		fragmentTransaction.replace(R.id.tribeItemFragment, toolFragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onDataLoaded(JSONObject dataItem, int index)
			throws JSONException {
		// Index 0 goes through onIndexChanged instead, so only positive rows fetch data.
		if (index > 0) {
			String cataId = null;
			if (toolFragment != null) {
				if (itemFragment == null) {
					itemFragment = new TribeItemFragment();
				}

				 fragmentManager = getFragmentManager();
				 fragmentTransaction = fragmentManager
						.beginTransaction();
				// The item fragment is part of the layout and stays there; taking the tool panel
				// off it shows the item list again (replacing the layout's fragment loses its view).
				fragmentTransaction.remove(toolFragment);
				fragmentTransaction.commit();
			}
			System.out.println("===onListFragmentInteraction====");
			// A missing "fCataId" throws JSONException out to the caller before any request is
			// sent.
			cataId = dataItem.getString("fCataId");
			ForumDataHandler handler = new ForumDataHandler(this);
			FavoriteService.fetchForumData(cataId, handler);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View view = inflater.inflate(R.layout.fragment_forum, container, false);
		listFragment = (TribeListFragment) getFragmentManager().findFragmentById(R.id.tribeListFragment);
		itemFragment = (TribeItemFragment) getFragmentManager().findFragmentById(R.id.tribeItemFragment);
	
		listFragment.setItemListener(this);
		listFragment.setTabListener(this);
		itemFragment.setPanelListener(this);
	    
		// Created here so that onDataLoaded has a tool fragment to remove.
		toolFragment = new SickToolFragment();
		
		return view;
	}
}

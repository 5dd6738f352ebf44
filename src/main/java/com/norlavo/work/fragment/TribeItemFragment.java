/*
 * Shows forum items as a list of JSON objects. loadItems refills the one list the adapter was
 * given and notifies it, so the adapter built in onCreateView must exist before data arrives.
 */
package com.norlavo.work.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.work.store.ImageOptionsFactory;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeItemFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	protected ImageLoader imageLoader;
	DisplayImageOptions imageCache;
	TribeItemAdapter adapter;
	private ItemCallback panelListener;
	private View rootView;
	private AbsListView listView; // 列表控件
	/**
	 * Never reassigned: the adapter keeps this same list, so changes made here show after
	 * notifyDataSetChanged.
	 */
	private List items = new ArrayList();

	public TribeItemFragment() {
		// The loader is the library's shared instance, fetched at construction.
		imageLoader = ImageLoader.getInstance();
	}

	public void setPanelListener(ItemCallback panelListener) {
		this.panelListener = panelListener;
	}

	public void loadItems(JSONArray dataList) throws JSONException {
		// Clearing first makes each call replace the contents, and an empty array leaves the list
		// empty.
		items.clear();
		for (int i = 0; i < dataList.length(); i++) {
			// A non-object element throws JSONException out of this method, leaving the items read
			// so far in the list without notifying the adapter.
			JSONObject item = dataList.getJSONObject(i);
			items.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tribeitemlayout, container, false);
		// Set the adapter
		listView = (AbsListView) rootView.findViewById(android.R.id.list);

		// Set OnItemClickListener so we can be notified on item clicks
		listView.setOnItemClickListener(this);

		adapter = new TribeItemAdapter(this, items);

		listView.setAdapter(adapter);

		imageCache = ImageOptionsFactory.createDisplayOptions();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}

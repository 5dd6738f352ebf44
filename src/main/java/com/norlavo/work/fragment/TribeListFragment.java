/*
 * Lists tribes fetched through FavoriteService, whose reply goes to a TribeListHandler bound to
 * this fragment. A click stores the row and redraws the adapter. It then sends row 0 to the tab
 * listener and each later row, with its JSON entry, to the item listener. Listener failures are
 * printed, not thrown.
 */
package com.norlavo.work.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norlavo.base.database.FavoriteService;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TribeListFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	List items; // 数据集合
	TribeListAdapter adapter; // 适配器
	DataLoadListener itemListener;
	/**
	 * Row last clicked, starting at 0; the adapter is built with this fragment and redrawn after
	 * each change.
	 */
	int selectedPosition = 0; // listview选中位置
	IndexListener tabListener;
	private AbsListView listView; // 列表控件
	// 查询列表

	private void loadTribes() {
		FavoriteService.fetchTribes(new TribeListHandler(this));
	}

	public void setItemListener(DataLoadListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setTabListener(IndexListener tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tribelistlayout, container,
				false);

		// Set the adapter
		listView = (AbsListView) view.findViewById(android.R.id.list);
		items = new ArrayList();
		adapter = new TribeListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The request starts only after the list and adapter exist.
		loadTribes();

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedPosition = position;
		adapter.notifyDataSetChanged();
		if (position == 0 && tabListener != null) {
			try {
				tabListener.onIndexChanged(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (position > 0 && itemListener != null) {
			try {
				// The row index is used directly as the index into items, so row 2 sends
				// items.get(2).
				JSONObject dataItem = (JSONObject) items.get(position);
				itemListener.onDataLoaded(dataItem, position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}

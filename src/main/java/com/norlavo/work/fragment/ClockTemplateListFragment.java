/*
 * Pull-to-refresh list of JSON items for one classify value. onCreate builds the image options and
 * the empty dataList and posts message 1 to refreshHandler. ClockTemplateResponseHandler, held as
 * loadHandler, parses the server replies and calls addItems, which appends rows and notifies the
 * adapter. The list view, the adapter and the refresh listener are only created in onCreateView,
 * so addItems must not run before the view exists.
 */
package com.norlavo.work.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.work.store.ImageOptionsFactory;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh list of raw JSON items for one classify value. Item clicks are ignored.
 */
public class ClockTemplateListFragment extends Fragment implements AdapterView.OnItemClickListener {

  PullToRefreshListView listView;

  DisplayImageOptions options;

  com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener;

  /**
   * Raw list of JSONObjects that the adapter reads by position. It is created in onCreate, so
   * nothing may add to it before then.
   */
  List dataList;
  ClockTemplateListAdapter adapter;
  protected ImageLoader imageLoader = ImageLoader.getInstance();

  SimpleDateFormat dateFormat;

  Handler refreshHandler;
  Handler loadHandler;
  String classify;
  int loadStatus;

  /**
   * The handlers are created in the constructor so onCreate can post to refreshHandler before any
   * view exists.
   */
  public ClockTemplateListFragment() {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    refreshHandler = new ClockTemplateHandler(this);
    loadHandler = new ClockTemplateResponseHandler(this);
  }
  
  /**
   * 显示提示信息
   * @param text
   */
  void showToast(String text) {
    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
  }

  /**
   * 添加数据
   * @param items
   * @throws JSONException 
   */
  void addItems(JSONArray items) throws JSONException {
    // A null or empty page sets loadStatus to -1 and leaves the list and adapter untouched.
    if (items == null || items.length() < 1) {
      loadStatus = -1;
      return;
    }

    // getJSONObject throws JSONException for an element that is not an object. Items before it
    // stay added, but the adapter is not notified and the refresh is not completed.
    for (int i =0; i< items.length(); i++) {
      JSONObject obj = items.getJSONObject(i);
      // Raw JSONObjects are stored; the adapter reads their fields.
      dataList.add(obj);
    }

    adapter.notifyDataSetChanged();

    // Ends the pull-to-refresh animation. listView is assigned in onCreateView, so this line needs
    // the view to exist.
    listView.onRefreshComplete();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    // Missing arguments give an empty classify. A bundle without the key still gives null.
    classify = bundle!=null ? bundle.getString("classify") : ""; 

    options = ImageOptionsFactory.createDisplayOptions();

    dataList = new ArrayList();

    // Posted rather than run directly, so it is handled after onCreate returns and dataList
    // already exists.
    refreshHandler.obtainMessage(1).sendToTarget();
    
    // imageLoadListener
    displayListener = new ClockTemplateImageLoadListener(this);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // The static LayoutInflater.from is reached through the instance and inflates with no parent;
    // the container argument goes unused.
    View view = inflater.from(getActivity()).inflate(R.layout.fragment_news_list,
          null);

    // PullToRefreshListView
    listView = (PullToRefreshListView) view
        .findViewById(R.id.newsList);

    // BOTH allows pulling from the top and from the bottom; PullRefreshListener, given this
    // fragment, receives either gesture.
    listView.setMode(PullToRefreshBase.Mode.BOTH);

    // Set a listener to be invoked when the list should be refreshed.
    // init adapter
    adapter = new ClockTemplateListAdapter(this, getActivity());

    listView.setOnRefreshListener(new PullRefreshListener(this));

    listView.setOnItemClickListener(this);

    // The adapter is set after the listeners. It reads dataList, which onCreate has already
    // created.
    listView.setAdapter(adapter);

    return view;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
  }

}

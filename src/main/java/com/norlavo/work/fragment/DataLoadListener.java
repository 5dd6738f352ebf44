/*
 * Callback receiving one loaded JSON row and its list position; TribeListHandler calls it.
 */
package com.norlavo.work.fragment;

import org.json.JSONException;
import org.json.JSONObject;

public interface DataLoadListener {
  public void onDataLoaded(JSONObject jsonObject,int position) throws JSONException;
}

/*
 * Takes the data array from a 200 reply and passes it to owner.owner.addArticles. It runs on the
 * looper of the thread that created it.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a favorites page. 404 and 100 are ignored, and unlike PageResponseHandler this never
 * stops paging.
 */
class FavoritesPageHandler extends Handler {
	
	final PagingHandler owner;
	FavoritesPageHandler(PagingHandler owner){
		this.owner =  owner;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		if(msg.what == 404){
		} else if(msg.what == 100){
		} else if(msg.what == 200){
			try {
				// Only JSONException is caught, so a null obj or one that is not a JSONObject
				// throws out of handleMessage.
				JSONObject result = (JSONObject)msg.obj;
				
				// Expects {"JSON": {"data": [...]}}. A missing key is only logged and the list
				// stays unchanged.
				JSONArray data = result.getJSONObject("JSON").getJSONArray("data");
				// running in ui thread,inject data
				owner.owner.addArticles(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

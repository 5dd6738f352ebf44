/*
 * Receives forum query results as messages and hands the "data" array found under the reply's
 * "JSON" object to the owner's item fragment, which replaces its list with it.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

class ForumDataHandler extends Handler {
	final ForumFragment owner;
	ForumDataHandler(ForumFragment owner){
		this.owner=owner;
	}
	 @Override
     public void handleMessage(final Message msg) {
         super.handleMessage(msg);

         // only a 200 result carries forum data
         if (msg.what != 404 && msg.what != 100 && msg.what == 200) {
             JSONObject form = null;

             try {
            	 JSONArray dataList;
                
                 form = ((JSONObject) msg.obj).getJSONObject("JSON");
                 // A missing or null "data" keeps the current list; any parse or cast failure is
                 // only printed.
                 if (!form.isNull("data")) {
					dataList = form.getJSONArray("data");
					owner.itemFragment.loadItems(dataList);
                 }

             } catch (Exception e) {
                 e.printStackTrace();
             }

         }

     }

	
}

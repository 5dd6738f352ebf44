/*
 * Applies a category reply to TribeListFragment: for message 200 it replaces items with the rows
 * under JSON.data, reports the selected row or resets the tab index, and redraws the list; 404 and
 * 100 change nothing.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

class TribeListHandler extends Handler {
	  final TribeListFragment fragment;

   TribeListHandler(TribeListFragment tribeListFragment) {
	   
	   this.fragment=tribeListFragment;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 404) {
      } else if (msg.what == 100) {
      } else if (msg.what == 200) {
         JSONObject obj = (JSONObject) msg.obj;
         // Items are cleared before parsing, so a malformed reply leaves the list empty or partly
         // filled; the redraw after the catch still runs.
         fragment.items.clear();
         try {
            JSONArray dataArr = obj.getJSONObject("JSON").getJSONArray("data");
            for (int i = 0;i < dataArr.length(); i++)
            {
               fragment.items.add(dataArr.getJSONObject(i));
            }
            if(dataArr.length()>0){
               // A negative selectedPosition reads row 0; one past the end throws and is caught,
               // after items were already filled.
               JSONObject model = dataArr.getJSONObject(fragment.selectedPosition > 0 ? fragment.selectedPosition : 0);
               // A positive selectedPosition passes its own row to itemListener; zero resets
               // the tab index to 0; a negative value does neither.
               if(fragment.selectedPosition>0){
                  fragment.itemListener.onDataLoaded(model,fragment.selectedPosition);
               }
               if(fragment.selectedPosition==0){
                  fragment.tabListener.onIndexChanged(0);
               }
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         fragment.adapter.notifyDataSetChanged();
      }
   }
}

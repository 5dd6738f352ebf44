/*
 * Handles a tap on one tribe row described by its JSON item: depending on fType and fParams it
 * opens the clock screen or a web detail screen, then reports the click and raises the item's
 * local click count so the list redraws. A missing key throws JSONException, which is caught and
 * printed and skips every later step.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.base.database.FavoriteService;
import com.norlavo.work.activity.ClockActivity;
import com.norlavo.work.activity.TribeUrlDetailActivity;
import com.yp.hens.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class TribeItemClickListener implements View.OnClickListener {
	final TribeItemAdapter owner;

   private final JSONObject item;

   
   TribeItemClickListener(TribeItemAdapter adapter,JSONObject item){
	   owner=adapter;
	   this.item=item;
   }
   @Override
   public void onClick(View v) {
      try{
         String fType = item.getString("fType");
         // An app item opens ClockActivity only when fParams is clock; other app params and
         // unknown types open nothing but are still reported and counted.
         if("app".equals(fType)){
            String fParams = item.getString("fParams");
            if("clock".equals(fParams)){
               Intent intent = new Intent(owner.fragment.getActivity(),ClockActivity.class);
               owner.fragment.getActivity().startActivity(intent);
               owner.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
         }else if ("url".equals(fType)) {
            String url = item.getString("fParams");
            Intent intent = new Intent(owner.fragment.getActivity(),TribeUrlDetailActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("toptitle",item.getString("fTribeNm"));
            owner.fragment.getActivity().startActivity(intent);
            owner.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
         }
         FavoriteService.reportClick(item.getString("fTribeId"),new ClickReportHandler(this));
         // The count lives in this item only, so notifyDataSetChanged shows it at once, for
         // example 4 becomes 5.
         int fClickCnt = item.getInt("fClickCnt");
         item.put("fClickCnt", fClickCnt+1);
         owner.fragment.adapter.notifyDataSetChanged();
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}

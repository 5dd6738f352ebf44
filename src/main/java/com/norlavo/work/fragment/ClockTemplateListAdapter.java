/*
 * Turns each JSONObject in ClockTemplateListFragment.dataList into a news_list_item row, using the
 * upper-case keys TITLE, IMAGE and CREATEDATE. Images are requested through the fragment's
 * imageLoader, options and displayListener, so those fields must be set before the first getView,
 * which follows onCreate and onCreateView.
 */
package com.norlavo.work.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yp.hens.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads its rows straight from fragment.dataList, so the fragment owns the data and must notify
 * this adapter after changing it.
 */
class ClockTemplateListAdapter extends BaseAdapter{
	final ClockTemplateListFragment fragment;
  
   private Context context = null;

   private LayoutInflater inflater;

   public ClockTemplateListAdapter(ClockTemplateListFragment fragment,Context context) {
	   this.fragment=fragment;
      this.context = context;
      inflater = LayoutInflater.from(this.context);
   }

   public JSONObject getItemAt(int position) {
      // An element that is not a JSONObject throws ClassCastException here; addItems only ever
      // stores JSONObjects.
      return (JSONObject)fragment.dataList.get(position);
   }
   
   @Override
   public int getCount() {
      return fragment.dataList.size();
   }

   @Override
   public Object getItem(int position) {
      return getItemAt(position);
   }

   @Override
   public long getItemId(int position) {
      // Ids are only positions; nothing ties an id to a particular JSON item.
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      // Views are recycled, so every field below is set again for each row to keep an earlier
      // row's text or picture from showing.
      if (convertView == null) {
         // Inflated without a parent so that ListView attaches the row; this is the same row
         // layout the article list uses.
         convertView = inflater.inflate(R.layout.news_list_item, null);
      }
      JSONObject item = (JSONObject) fragment.dataList.get(position);
      String imgUrl=null, title=null , createDate=null;
      // Reads stop at the first missing key: without TITLE, the image and date also stay null.
      try {
         title = item.getString("TITLE");
         imgUrl = item.getString("IMAGE");
         createDate = item.getString("CREATEDATE");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      TextView tvTitle = (TextView) convertView.findViewById(R.id.item_title);
      ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.item_iv);
      TextView tvTime = (TextView) convertView.findViewById(R.id.item_date);

      // Starts hidden, with the placeholder image, so a recycled view never shows the previous
      // row's picture.
      ivPhoto.setVisibility(View.INVISIBLE);
      ivPhoto.setImageResource(R.drawable.ic_default_small);
      // A null from a missing CREATEDATE or TITLE reaches setText as is, so that field shows no
      // text.
      tvTime.setText(createDate);
      tvTitle.setText(title);
      // An absent or empty IMAGE keeps the view hidden; otherwise the loader is started and the
      // view is made visible straight away.
      if(imgUrl==null ||"".equals(imgUrl)){
         ivPhoto.setVisibility(View.INVISIBLE);
      }else{
    	  fragment.imageLoader.displayImage(imgUrl, ivPhoto, fragment.options, fragment.displayListener);
         ivPhoto.setVisibility(View.VISIBLE);
      }

      return convertView;
   }

}

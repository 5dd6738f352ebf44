/*
 * Supplies the category column of TribeListFragment: one text row per JSON item showing fCatNm,
 * with the row at the fragment's selectedPosition in orange on white and the rest black on the
 * page background. The adapter keeps the list it was given rather than a copy.
 */
package com.norlavo.work.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yp.hens.activity.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TribeListAdapter extends BaseAdapter{
	final TribeListFragment fragment;
  
   private List items;
   
   public TribeListAdapter(TribeListFragment tribeListFragment,List items){
	  this.fragment=tribeListFragment;
      this.items=items;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      JSONObject item = (JSONObject) items.get(position);
      // A missing fCatNm leaves className null, so the row shows no text.
      String className = null;
      try{
         className = item.getString("fCatNm");
      }catch (JSONException e){
         e.printStackTrace();
      }

      // Rows are recycled, so both branches below set size, colour and background; skipping one
      // would carry another row's styling over.
      if (convertView == null) {
         convertView = View.inflate(fragment.getActivity(), R.layout.tribelistitem, null);
      }
      TextView tvName = (TextView) convertView.findViewById(R.id.ManName);
      
      tvName.setText(className);
      if (position == fragment.selectedPosition) { // 设置选中项背景、文字颜色和字体大小
         tvName.setTextSize(14);
         tvName.setTextColor(fragment.getResources().getColor(R.color.orange));
         convertView.setBackgroundColor(Color.WHITE);
      } else {
         tvName.setTextSize(14);
         tvName.setTextColor(Color.BLACK);
         convertView.setBackgroundColor(fragment.getResources().getColor(R.color.doctor_find_bg));
      }
      return convertView;
   }

}

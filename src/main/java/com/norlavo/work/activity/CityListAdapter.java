/*
 * Feeds a list of City objects, sorted by sort key, to a list view whose first row is special. The
 * constructor records in the activity where each section letter starts, using sectionMap and
 * letters. At position 0, getView shows the city loaded through the activity's cityHelper. At
 * later positions it shows the city name, with a letter header on the first city of each section.
 * The adapter and the activity share these maps and the first row's holder through the activity's
 * fields.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.model.City;
import com.yp.hens.activity.R;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter
{

    /**
     * The adapter fills in this activity's sectionMap, letters and gpsHolder, and the activity
     * supplies getSectionLetter and cityHelper.
     */
    final CityChooseActivity activity;
    private List cities;
    private LayoutInflater inflater;
    /**
     * Matches the three values 0, 1 and 2 that getItemViewType returns.
     */
    final int viewTypeCount=3;

    public CityListAdapter(CityChooseActivity activity, Context context, List list)
    {
        super();
        this.activity=activity;
        inflater = LayoutInflater.from(context);
        cities = list;
        activity.sectionMap= new HashMap<String,Integer>();
        // letters has one slot per city, but only the positions where a section starts get a
        // value; the other slots stay null.
        activity.letters = new String[list.size()];
        // Remember the first position of each section letter
        for (int i = 0; i < list.size(); i++)
        {
            String letter = activity.getSectionLetter(((City)list.get(i)).getSortKey());

            String previousLetter;
            // The first city is compared with " ", so it opens a section unless its own letter is
            // " ". Example: letters A, A, B give sectionMap {A=0, B=2} and letters [A, null, B].
            if (i - 1 >= 0)
                previousLetter = activity.getSectionLetter(((City)list.get(i - 1)).getSortKey());
            else
                previousLetter = " ";
            if (!previousLetter.equals(letter))
            {
                String sectionLetter = activity.getSectionLetter(((City)list.get(i)).getSortKey());
                // If the same letter starts two separate runs, as in an unsorted list, the later
                // position overwrites the earlier one.
                activity.sectionMap.put(sectionLetter, Integer.valueOf(i));
                activity.letters[i]=sectionLetter;
            }
        }
    }

    @Override
    public int getCount()
    {
        return cities.size();
    }

    @Override
    public Object getItem(int i) { return cities.get(i); }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public int getViewTypeCount()
    {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int i)
    {
        // Positions 0 and 1 each get their own recycling pool, so their rows are never reused for
        // other positions; all other positions share type 0.
        if (i == 0)
            return 2;
        if (i == 1)
            return 1;
        return 0;
    }

    @Override
    public View getView(int i, View viewItem, ViewGroup viewgroup)
    {
        
        // The row's holder is also stored in activity.gpsHolder, so the activity can reach this
        // row's views.
        if (i == 0)
        {
        	if (viewItem == null)
            {
                // gpsHolder is replaced when the row is inflated and re-read from the tag when it
                // is reused, so it points at the holder most recently bound at position 0.
                activity.gpsHolder = new CityGpsHolder(this);
                viewItem = inflater.inflate(R.layout.city_gps_item, null);
                activity.gpsHolder.alphaView = (TextView)viewItem.findViewById(R.id.alpha);
                activity.gpsHolder.cityView = (TextView)viewItem.findViewById(R.id.lng_city);
                activity.gpsHolder.locationView = (TextView)viewItem.findViewById(R.id.tv_location);
                viewItem.setTag(activity.gpsHolder);
            }
            else
            {
            	activity.gpsHolder = (CityGpsHolder)viewItem.getTag();
            }
        	 
            String cityName = null;
            try{
            	 // Any exception while loading the city, such as loadEquipment returning null, is
            	 // printed, and the city text is then set empty.
            	 cityName = activity.cityHelper.loadEquipment(activity).getCity();
            }catch(Exception ex){
            	ex.printStackTrace();
            }
             
            if (cityName == null)
            {
            	activity.gpsHolder.cityView.setText("");
              	
            }
            else
            {
            	activity.gpsHolder.cityView.setText(cityName);
            }
             
            activity.gpsHolder.alphaView.setVisibility(View.VISIBLE);
            // The label is a fixed text, and locationView is not written here.
            activity.gpsHolder.alphaView.setText("常驻地址");
            return viewItem;
           
        }
        else
        {
        	CityItemHolder holder=null;
        	if (viewItem == null)
            {
                viewItem = inflater.inflate(R.layout.city_list_item, null);
                holder = new CityItemHolder(this);
                holder.alphaView = (TextView)viewItem.findViewById(R.id.alpha);
                holder.nameView= (TextView)viewItem.findViewById(R.id.name);
                viewItem.setTag(holder);
            }
            else
            {
            	holder = (CityItemHolder)viewItem.getTag();
            }
         
            if(i>=0){
            	holder.nameView.setText(((City)cities.get(i)).getName());
  	  	  
	            String letter = activity.getSectionLetter(((City)cities.get(i)).getSortKey());
	            String  previousLetter = " ";
	            if (i - 1 >= 0){
	                previousLetter = activity.getSectionLetter(((City)cities.get(i - 1)).getSortKey());
	            }
	             
	            // Show the section header only on the first item of a section
	            if (!previousLetter.equals(letter))
	            {
	            	holder.alphaView.setVisibility(View.VISIBLE);
	            	String alpha = letter;
	          
	            	if (letter.equals("#"))
	                {
	            		// The "#" section gets a fixed label instead of the letter.
	            		alpha = "热门城市";
	                }
	          
	                holder.alphaView.setText(alpha);
	            }
	            else
	            {
	            	// A recycled row may still show the header from its earlier position, so the
	            	// header has to be hidden explicitly.
	            	holder.alphaView.setVisibility(View.GONE);
	            }
            }
            
            return viewItem;
        }
       
    }
     
}

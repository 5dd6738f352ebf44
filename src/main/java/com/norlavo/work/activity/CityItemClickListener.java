/*
 * Handles a tap on a row of the city list. It detaches the letter overlay, picks the city name,
 * and returns it as the "city" extra with result code 1, as CityConfirmListener does. The row's
 * item is fetched and cast to City even for row 0, where its name goes unused.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlavo.work.model.City;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
    final CityChooseActivity activity;

    CityItemClickListener(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.windowManager.removeView(activity.overlayText);
        City newcity = (City)parent.getItemAtPosition(position);
        // Row 0 shows the resident city, not its marker entry.
        String location = position == 0 ? activity.gpsHolder.cityView.getText().toString() : newcity.getName();
        Intent intent = new Intent();
        intent.putExtra("city", location);
        activity.setResult(1, intent);
        activity.finish();
    }
}

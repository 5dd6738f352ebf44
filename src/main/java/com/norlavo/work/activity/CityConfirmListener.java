/*
 * Returns the text of locationText to the caller as the "city" extra with result code 1, then
 * finishes. The same code and key are used by CityItemClickListener.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class CityConfirmListener implements View.OnClickListener {
    final CityChooseActivity activity;

    CityConfirmListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Prints the chosen text to standard output.
        System.out.println((new StringBuilder("====")).append(activity.locationText.getText()).toString());
        String location = activity.locationText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("city", location);
        activity.setResult(1, intent);
        activity.finish();
    }
}

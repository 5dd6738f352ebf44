/*
 * Opens BodyInputActivity in read mode ("request" = "look") for the tapped record, with request
 * code 0 so the result returns to BodyUpdateActivity.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BodyUpdateItemClickListener implements AdapterView.OnItemClickListener {
    final BodyUpdateActivity activity;

    BodyUpdateItemClickListener(BodyUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, BodyInputActivity.class);
        intent.putExtra("request", "look");
        // The position indexes activity.bodies directly, so that list must stay in the same order
        // as the rows the adapter shows.
        intent.putExtra("body", (Serializable) activity.bodies.get(position));
        activity.startActivityForResult(intent, 0);
    }
}

/*
 * Opens ManageRelationsActivity for the tapped row, passing request "look" and the matching
 * PersonInfo, and waits for a result under request code 0.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class RelationInfoItemClickListener implements AdapterView.OnItemClickListener
{
    final RelationInfosActivity activity;

    RelationInfoItemClickListener(RelationInfosActivity aty)
    {
        activity = aty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ManageRelationsActivity.class);
        intent.putExtra("request", "look");
        // The row position indexes persons directly, so the list must show persons in the same
        // order.
        intent.putExtra("person", (Serializable)activity.persons.get(position));
        activity.startActivityForResult(intent, 0);
    }
}

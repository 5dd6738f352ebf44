/*
 * List-dialog item listener. The index which selects the entry of itemsId shown in tv, so itemsId
 * must be the same array passed to setItems for the indices to line up.
 */
package com.norlavo.work.store;

import android.content.DialogInterface;
import android.widget.TextView;

class ItemClickListener implements DialogInterface.OnClickListener {
    private final TextView tv;
    private final String[] itemsId;

    ItemClickListener(TextView textView, String[] stringArray) {
        tv = textView;
        itemsId = stringArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        tv.setText(itemsId[which]);
    }
}

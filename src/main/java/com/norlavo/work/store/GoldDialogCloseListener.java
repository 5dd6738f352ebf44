/*
 * Click listener that dismisses the AlertDialog given at construction, whichever view was clicked.
 */
package com.norlavo.work.store;

import android.app.AlertDialog;
import android.view.View;

class GoldDialogCloseListener implements View.OnClickListener {

    private final AlertDialog dialog;

    GoldDialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

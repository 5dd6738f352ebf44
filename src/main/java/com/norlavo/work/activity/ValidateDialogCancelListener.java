/*
 * Click handler for a button in a ValidateCodeActivity dialog; pressing it dismisses that dialog
 * and leaves the activity screen open underneath.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;

class ValidateDialogCancelListener implements View.OnClickListener {

    final ValidateCodeActivity activity;
    private final AlertDialog dialog;

    ValidateDialogCancelListener(ValidateCodeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

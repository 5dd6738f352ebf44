/*
 * Click handler for a dialog button in ValidateCodeActivity: it opens LoginEmailActivity with the
 * activity's loginName as the loginName extra, then dismisses the dialog it was given.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OpenEmailLoginListener implements View.OnClickListener {

    final ValidateCodeActivity activity;
    private final AlertDialog dialog;

    OpenEmailLoginListener(ValidateCodeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent inte = new Intent();
        inte.setClass(this.activity, LoginEmailActivity.class);
        inte.putExtra("loginName", this.activity.loginName);
        this.activity.startActivity(inte);
        this.dialog.dismiss();
    }
}

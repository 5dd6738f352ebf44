/*
 * Listener for the tip dialog's OK button. It stores false under promptId, the key showTipDialog
 * reads to decide whether to show that tip, then dismisses the dialog. commit writes
 * synchronously, so the flag is saved before the dialog closes.
 */
package com.norlavo.work.store;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

class NoRemindClickListener implements View.OnClickListener {
    private final SharedPreferences settings;
    private final String promptId;
    private final AlertDialog dialog;

    NoRemindClickListener(SharedPreferences sharedPreferences, String promptId, AlertDialog dialog) {
        settings = sharedPreferences;
        this.promptId = promptId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        settings.edit().putBoolean(promptId, false).commit();
        dialog.dismiss();
    }
}

/*
 * Confirm button of a dialog: it clears the "unequipmentid" preference through the owner's
 * fragment prefs, writing it synchronously with commit, and then dismisses the dialog.
 */
package com.norlavo.work.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确定解除
 */
class UnequipConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final GoldDialogHandler owner;

    UnequipConfirmListener(GoldDialogHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.prefs.edit().putBoolean("unequipmentid", false).commit();// 标示是否可以填邀请码
        dialog.dismiss();
    }
}

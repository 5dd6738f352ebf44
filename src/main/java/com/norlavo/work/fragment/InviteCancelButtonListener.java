/*
 * Click listener that closes the invite dialog of a PersonalFragment, which it reads through the
 * fragment's inviteDialog field at click time.
 */
package com.norlavo.work.fragment;

import android.view.View;

/**
 * 关闭对话框
 */
class InviteCancelButtonListener implements View.OnClickListener {
    final PersonalFragment fragment;

    InviteCancelButtonListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses inviteDialog, which must already exist when this click fires.
        fragment.inviteDialog.dismiss();
    }
}

/*
 * Click listener for the invite dialog's close icon; it reads the PersonalFragment's inviteDialog
 * field at click time, so the dialog must exist by then.
 */
package com.norlavo.work.fragment;

import android.view.View;

/**
 * 邀请码对话框
 */
class InviteCloseIconListener implements View.OnClickListener {
    final PersonalFragment fragment;

    InviteCloseIconListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses inviteDialog; no flags or input are changed.
        fragment.inviteDialog.dismiss();
    }
}

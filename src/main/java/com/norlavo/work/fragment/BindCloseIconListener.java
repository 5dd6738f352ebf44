/*
 * Attached to the close icon of PersonalFragment's invite dialog; it reads inviteDialog from the
 * fragment at click time, so the dialog must have been created by then.
 */
package com.norlavo.work.fragment;

import android.view.View;

/**
 * 关闭对话框
 */
class BindCloseIconListener implements View.OnClickListener {
    final PersonalFragment fragment;

    BindCloseIconListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the shared inviteDialog; nothing else is reset or stored.
        fragment.inviteDialog.dismiss();
    }
}

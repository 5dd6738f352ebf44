/*
 * Handles the not-now choice of PersonalFragment's invite dialog the same way as the close icon;
 * it reads inviteDialog at click time, so the dialog must exist first.
 */
package com.norlavo.work.fragment;

import android.view.View;

/**
 * -----暂不------
 */
class BindNotNowListener implements View.OnClickListener {
    final PersonalFragment fragment;

    BindNotNowListener(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Closes inviteDialog only; no preference flag is changed by this choice.
        fragment.inviteDialog.dismiss();
    }
}

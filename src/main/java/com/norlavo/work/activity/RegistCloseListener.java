/*
 * Click handler that closes the UserRegistActivity it holds by calling finish, leaving the
 * registration unsent.
 */
package com.norlavo.work.activity;

import android.view.View;

class RegistCloseListener implements View.OnClickListener {

    final UserRegistActivity activity;

    RegistCloseListener(UserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

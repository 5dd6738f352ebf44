/*
 * Click handler that opens AgreementActivity from the registration screen it was built with, which
 * stays below it on the back stack.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {

    final UserRegistActivity activity;

    AgreementClickListener(UserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, AgreementActivity.class);
        this.activity.startActivity(localIntent);
    }
}

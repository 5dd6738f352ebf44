/*
 * Finishes the AdviceActivity it was built with whenever the view it is attached to is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class AdviceCloseListener implements View.OnClickListener {
    final AdviceActivity activity;

    AdviceCloseListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

/*
 * Click handler that closes the AlarmSetActivity it holds by calling finish, so it needs no other
 * state.
 */
package com.norlavo.work.activity;

import android.view.View;

class AlarmSetCloseListener implements View.OnClickListener {

    final AlarmSetActivity activity;

    AlarmSetCloseListener(AlarmSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

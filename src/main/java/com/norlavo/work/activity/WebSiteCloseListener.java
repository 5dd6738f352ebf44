/*
 * Click handler that ends the WebSiteActivity it holds by calling finish, returning to the screen
 * below.
 */
package com.norlavo.work.activity;

import android.view.View;

class WebSiteCloseListener implements View.OnClickListener {

    final WebSiteActivity activity;

    WebSiteCloseListener(WebSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Tencent IUiListener for QQ authorization on UserLoginActivity: onComplete casts the response to
 * JSONObject for handleResult, which a subclass can override; cancel and error do nothing.
 */
package com.norlavo.work.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {

    final UserLoginActivity activity;

    QqAuthListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        handleResult((JSONObject) response);
    }

    protected void handleResult(JSONObject data) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError e) {
    }
}

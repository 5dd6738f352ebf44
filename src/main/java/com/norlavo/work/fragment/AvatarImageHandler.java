/*
 * Runs on the Looper this Handler is bound to and puts the Bitmap carried in msg.obj onto the
 * fragment's headView; what 1 and what 0 take the same path, and other codes are ignored.
 */
package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarImageHandler extends Handler {
    final PersonalFragment fragment;

    AvatarImageHandler(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bitmap bitmap = (Bitmap) msg.obj;
            fragment.headView.setImageBitmap(bitmap);
        }
        if (msg.what == 0) {
            Bitmap bitmap = (Bitmap) msg.obj;
            fragment.headView.setImageBitmap(bitmap);
        }
    }
}

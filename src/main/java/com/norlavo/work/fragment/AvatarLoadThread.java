package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.norlavo.base.database.BitmapLoader;

/**
 * 用户头像
 */
class AvatarLoadThread extends Thread {
    final PersonalFragment fragment;

    AvatarLoadThread(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    /**
     * Loads on this worker thread, then hands the Bitmap to avatarHandler with what 1 so the view is
     * set there.
     */
    public void run() {
        Bitmap bitmap = BitmapLoader.loadBitmap(fragment.headUrl);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = bitmap;
        fragment.avatarHandler.sendMessage(msg);
    }
}

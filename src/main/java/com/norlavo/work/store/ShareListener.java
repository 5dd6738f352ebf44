/*
 * Share callback passed to openShare by ShareHelper.init. onStart and onComplete are empty, so a
 * share's outcome and eCode are ignored.
 */
package com.norlavo.work.store;

class ShareListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
    final ShareHelper owner;

    ShareListener(ShareHelper shareHelper) {
        this.owner = shareHelper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA share_media, int eCode, com.umeng.socialize.bean.SocializeEntity entity) {
    }
}

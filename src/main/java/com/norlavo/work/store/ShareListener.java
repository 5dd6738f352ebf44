package com.norlavo.work.store;

class ShareListener implements com.umeng.socialize.b.b.e {
    final ShareHelper owner;

    ShareListener(ShareHelper shareHelper) {
        this.owner = shareHelper;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.umeng.socialize.bean.i share_media, int eCode, com.umeng.socialize.bean.o entity) {
    }
}

/*
 * Share-result listener whose start and completion callbacks both do nothing, so share outcomes,
 * including the platform and code, are ignored.
 */
package com.norlavo.work.activity;

class ShareCallbackAdapter implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
	final OnkeyShareActivity activity;
	
	ShareCallbackAdapter(OnkeyShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
	}
}

package com.norlavo.work.activity;

/**
 * Both callbacks are empty, so share events cause no reaction here.
 */
class ShareCallbackAdapter implements com.umeng.socialize.b.b.e {
	final OnkeyShareActivity activity;
	
	ShareCallbackAdapter(OnkeyShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.umeng.socialize.bean.i platform, int code, com.umeng.socialize.bean.o entity) {
	}
}

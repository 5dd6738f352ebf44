// Stand-in for the Umeng share SDK's listeners (SocializeListeners).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	/** Told of a share. */
	public interface SnsPostListener {
		void onStart();

		/** code 200 when shared. */
		void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
	}
}

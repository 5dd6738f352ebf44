// Stand-in for the Tencent QQ SDK's result listener.
package com.tencent.tauth;

public interface IUiListener {
	/** response is a JSONObject. */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}

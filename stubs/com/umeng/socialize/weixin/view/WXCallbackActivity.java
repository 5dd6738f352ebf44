// Stand-in for the Umeng share SDK's WeChat callback activity (WXCallbackActivity).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here, while the SDK's WXCallbackActivity handles WeChat's sign-in and share callbacks.
 */
public class WXCallbackActivity extends Activity {
}

// Stand-in for the Umeng share SDK's WeChat callback activity (decompiled name weixin.c.a_2, WXCallbackActivity).
package com.umeng.socialize.weixin.c;

import android.app.Activity;

public class a_2 extends Activity {
}

/*
 * Subclass activities call setTranslucentStatus with true to let content draw under the status
 * bar, and with false to clear that window flag again.
 */
package com.norlavo.app;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Activity base of the web pages: a translucent status bar on request. */
public class BaseActivity extends Activity {

	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		if (on) {
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}

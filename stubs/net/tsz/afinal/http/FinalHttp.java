// Small working replacement for the afinal HTTP client.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends form POSTs on a worker thread and reports to the callback on the main thread. */
public class FinalHttp {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	static {
		// One cookie store with the app's other requests, so the server's session follows the user.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		}
	}

	public void post(final String url, final AjaxParams params, final AjaxCallBack callBack) {
		new Thread(new Runnable() {
			public void run() {
				send(url, params, callBack);
			}
		}, "FinalHttp").start();
	}

	private void send(String url, AjaxParams params, final AjaxCallBack callBack) {
		HttpURLConnection conn = null;
		int status = 0;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status);
			}
			final long length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buf.write(chunk, 0, n);
				final long read = buf.size();
				MAIN.post(new Runnable() {
					public void run() {
						callBack.onLoading(length, read);
					}
				});
			}
			in.close();
			final String text = buf.toString("UTF-8");
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onSuccess(text);
				}
			});
		} catch (final IOException e) {
			final int code = status;
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onFailure(e, code, e.getMessage());
				}
			});
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}

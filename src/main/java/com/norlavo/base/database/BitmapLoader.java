package com.norlavo.base.database;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Downloads an image (call it off the main thread); null when it can't be had. */
public class BitmapLoader {

	public static Bitmap loadBitmap(String url) {
		try {
			java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(
					BaseRequest.fullUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			try {
				if (conn.getResponseCode() >= 400) {
					return null;
				}
				byte[] data = BaseRequest.readAll(conn.getInputStream());
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}

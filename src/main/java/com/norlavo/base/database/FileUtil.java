package com.norlavo.base.database;

import com.norlavo.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a page for offline reading (call it off the main thread): the body of the URL goes to
 * the app's cache as pages/&lt;hash of the URL&gt;.html.
 */
public class FileUtil {

	/** Returns the saved file's path, or null when the page can't be had. */
	public static String saveFile(String url, String imageUrl, String note) {
		try {
			String body = BaseRequest.fetch(url, null);
			if (body == null) {
				return null;
			}
			File dir = new File(AppApplication.getContext().getCacheDir(), "pages");
			dir.mkdirs();
			File file = new File(dir, Integer.toHexString(url.hashCode()) + ".html");
			FileOutputStream out = new FileOutputStream(file);
			out.write(body.getBytes("UTF-8"));
			out.close();
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Uploads a photo file for a person on a background thread and reports the outcome to the
 * activity's handler: what 1 once the server response has been read to the end, what 0 on any
 * IOException. The file name and upload URL are built from the device id and person id, and the
 * same name is written back into the activity's photoPath.
 */
package com.norlavo.work.activity;

import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class PhotoUploadRunnable implements Runnable {

	private final String filePath;
	final ManageRelationsActivity activity;

	PhotoUploadRunnable(ManageRelationsActivity activity,
			String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	public void run() {
		String fileName = null;
		// An existing person id takes precedence over a new person id; e.g. device id "abc" and
		// personId 12 give the file name "abc12.png".
		if (activity.personId > 0) {
			activity.photoPath = ManageRelationsActivity.deviceId + activity.personId + ".png";
			fileName = ManageRelationsActivity.deviceId + activity.personId + ".png";
		} else if (activity.newPersonId > 0) {
			activity.photoPath = ManageRelationsActivity.deviceId + activity.newPersonId + ".png";
			fileName = ManageRelationsActivity.deviceId + activity.newPersonId + ".png";
		}
		File file = new File(filePath, fileName);
		String uploadUrl = activity.imageUrlPrefix + fileName;
		try {
			HttpURLConnection connection = (HttpURLConnection) (new URL(uploadUrl))
					.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("content-type", "text/html");
			connection.setRequestMethod("GET");
			BufferedOutputStream out = new BufferedOutputStream(
					connection.getOutputStream());
			FileInputStream in = new FileInputStream(file);
			byte buffer[] = new byte[4096];
			int length;
			while ((length = in.read(buffer, 0, 4096)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			out.flush();
			out.close();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			String response = "start-------";
			// Lines are read until the end of the stream and only then is success posted, so the
			// handler hears of it after the server has closed the response.
			do {
				String line;
				if ((line = reader.readLine()) == null) {
					Message message = new Message();
					message.what = 1;
					activity.handler.sendMessage(message);
					reader.close();
					return;
				}
				response = response + "\n" + line;
			} while (true);
		} catch (IOException e) {
			e.printStackTrace();
			Message messageUnSucc = new Message();
			messageUnSucc.what = 0;
			activity.handler.sendMessage(messageUnSucc);
		}
	}
}

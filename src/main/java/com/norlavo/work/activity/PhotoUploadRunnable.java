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

/**
 * Sends a stored photo to imageUrlPrefix plus its file name and reports the outcome through
 * activity.handler.
 */
class PhotoUploadRunnable implements Runnable {

	private final String filePath;
	final ManageRelationsActivity activity;

	PhotoUploadRunnable(ManageRelationsActivity managerelationsactivity,
			String s) {
		activity = managerelationsactivity;
		filePath = s;
	}

	public void run() {
		String fileName = null;
		// personId wins over newPersonId, and neither being positive leaves fileName null. The
		// name is deviceId + id + ".png"; for example, "abc" and 7 give "abc7.png".
		if (activity.personId > 0) {
			activity.photoPath = (new StringBuilder(
					String.valueOf(ManageRelationsActivity.deviceId)))
					.append(activity.personId).append(".png").toString();
			fileName = (new StringBuilder(
					String.valueOf(ManageRelationsActivity.deviceId)))
					.append(activity.personId).append(".png").toString();
		} else if (activity.newPersonId > 0) {
			activity.photoPath = (new StringBuilder(
					String.valueOf(ManageRelationsActivity.deviceId)))
					.append(activity.newPersonId).append(".png").toString();
			fileName = (new StringBuilder(
					String.valueOf(ManageRelationsActivity.deviceId)))
					.append(activity.newPersonId).append(".png").toString();
		}
		File file = new File(filePath, fileName);
		String uploadUrl = (new StringBuilder(String.valueOf(activity.imageUrlPrefix))).append(
				fileName).toString();
		try {
			HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(uploadUrl))
					.openConnection();
			httpurlconnection.setDoOutput(true);
			httpurlconnection.setDoInput(true);
			httpurlconnection.setRequestProperty("content-type", "text/html");
			httpurlconnection.setRequestMethod("GET");
			BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(
					httpurlconnection.getOutputStream());
			FileInputStream fileinputstream = new FileInputStream(file);
			// Copies the file in 4096-byte chunks. read returns -1 at end of file, which ends the
			// loop.
			byte buffer[] = new byte[4096];
			int i;
			while ((i = fileinputstream.read(buffer, 0, 4096)) > 0) {
				bufferedoutputstream.write(buffer, 0, i);
			}
			fileinputstream.close();
			bufferedoutputstream.flush();
			bufferedoutputstream.close();
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(httpurlconnection.getInputStream()));
			String response = "start-------";
			// Success (what 1) is sent only after the reply has been read to its end.
			do {
				String line;
				if ((line = bufferedreader.readLine()) == null) {
					Message message = new Message();
					message.what = 1;
					activity.handler.sendMessage(message);
					bufferedreader.close();
					return;
				}
				response = (new StringBuilder(String.valueOf(response))).append("\n")
						.append(line).toString();
			} while (true);
		} catch (IOException e) {
			// Any IOException sends what 0. This includes a missing file or an HTTP error status
			// thrown by getInputStream.
			e.printStackTrace();
			Message messageUnSucc = new Message();
			messageUnSucc.what = 0;
			activity.handler.sendMessage(messageUnSucc);
		}
	}
}

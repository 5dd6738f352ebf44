/*
 * Dialog button handler that closes the dialog and starts the system camera, asking it to save the
 * photo to a new file with a timestamped name under external storage.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class CameraCaptureListener implements android.content.DialogInterface.OnClickListener {
	final PersonHealthActivity activity;
	
	CameraCaptureListener(PersonHealthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is stored on the activity before the camera starts. Each click builds a new
		// name from the current milliseconds, so an earlier photo is overwritten only if two
		// clicks share a millisecond.
		activity.photoPath = "jkapp" + System.currentTimeMillis() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), activity.photoPath)));
		activity.startActivityForResult(intent, 2);
	}
}

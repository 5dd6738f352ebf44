/*
 * Camera button of PhotoPopupWindow: it launches the capture and closes the popup.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/** Takes the head photo with the camera into the storage root as photoFileName (request 1). */
class TakePhotoClickListener implements View.OnClickListener {
	final PhotoPopupWindow popup;

	TakePhotoClickListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to this file, so the image is found
		// at this path rather than in the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), popup.activity.photoFileName)));
		popup.activity.startActivityForResult(intent, 1);
		// The popup closes right after the launch and does not wait for the camera result.
		popup.dismiss();
	}
}

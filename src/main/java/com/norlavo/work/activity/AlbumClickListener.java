/*
 * A dialog button handler: it closes the dialog, then launches the system picker for images in
 * external storage under request code 1, which PersonHealthActivity receives.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/** Picks the avatar from the album; the result (request 1) goes on to cropping. */
class AlbumClickListener implements DialogInterface.OnClickListener {
	final PersonHealthActivity activity;

	AlbumClickListener(PersonHealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}
}

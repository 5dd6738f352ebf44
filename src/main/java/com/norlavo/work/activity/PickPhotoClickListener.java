/*
 * Click listener on a PhotoPopupWindow; the pick result goes to popup.activity's onActivityResult,
 * so code 2 must match what that activity checks.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** Picks the head photo from the album (request 2). */
class PickPhotoClickListener implements View.OnClickListener {
	final PhotoPopupWindow popup;

	PickPhotoClickListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		popup.activity.startActivityForResult(intent, 2);
		popup.dismiss();
	}
}

package com.norlavo.stub.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the device's camera, gallery and crop apps, which the app reaches through implicit
 * intents (image capture, pick an image, com.android.camera.action.CROP). It takes no picture: it
 * answers at once with a plain grey image, written to the file of EXTRA_OUTPUT when one is given,
 * else handed back as the "data" bitmap (capture, crop) or, for a pick, as a content Uri of
 * PickedImageProvider whose _data column gives the file's path, as a gallery answers.
 */
public class CameraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GRAY);
		Intent result = new Intent();
		try {
			Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (output != null) {
				write(picture, new FileOutputStream(output.getPath()));
			} else if (Intent.ACTION_PICK.equals(getIntent().getAction())) {
				File file = new File(getCacheDir(), "picked.jpg");
				write(picture, new FileOutputStream(file));
				result.setData(PickedImageProvider.uriOf(file));
			} else {
				result.putExtra("data", picture);
			}
			setResult(RESULT_OK, result);
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private static void write(Bitmap picture, OutputStream out) throws Exception {
		try (OutputStream stream = out) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		}
	}
}

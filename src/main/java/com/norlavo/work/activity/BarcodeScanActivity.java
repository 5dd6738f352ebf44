/*
 * Launches the camera app straight from onCreate and does the rest in onActivityResult. There it
 * takes the bitmap returned under "data", decodes it, and finishes either with the code or with no
 * result. A toast appears only when a picture was taken but held no readable code; a cancelled
 * capture just closes. The beep player is created on the first success and released in onDestroy.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yp.hens.activity.R;

import java.util.Collections;

/**
 * Scans a drug barcode: takes a picture with the camera app, decodes it with zxing, beeps and
 * returns the code as "result" with RESULT_OK.
 */
public class BarcodeScanActivity extends Activity {

	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_scan);
		findViewById(R.id.barcode_close).setOnClickListener(new BarcodeScanCloseListener(this));
		try {
			// No EXTRA_OUTPUT is passed, so the camera app returns only a small thumbnail bitmap
			// in the result extras.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的相机", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, missing data or missing extras all lead to a null picture.
		Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
				? (Bitmap) data.getExtras().get("data") : null;
		String code = picture == null ? null : decode(picture);
		if (code == null) {
			if (picture != null) {
				Toast.makeText(this, "未识别到条码", Toast.LENGTH_LONG).show();
			}
			finish();
			return;
		}
		beep();
		// The finish paths that skip this call set no result, so the caller sees RESULT_CANCELED
		// there.
		setResult(RESULT_OK, new Intent().putExtra("result", code));
		finish();
	}

	private String decode(Bitmap picture) {
		int width = picture.getWidth(), height = picture.getHeight();
		// One ARGB int per pixel, row after row with stride width: a 160 x 120 thumbnail fills
		// 19200 ints.
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			// HybridBinarizer turns luminance into black and white with local thresholds.
			// TRY_HARDER makes the reader search more thoroughly at some cost in speed, for this
			// single still image.
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
					Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	private void beep() {
		if (player == null) {
			player = MediaPlayer.create(this, R.raw.beep);
			// create returns null when the sound can't be prepared; then there is no beep, but the
			// result is still returned.
			if (player == null) {
				return;
			}
			player.setOnCompletionListener(new BarcodeScanCompletionListener(this));
		}
		player.start();
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
}

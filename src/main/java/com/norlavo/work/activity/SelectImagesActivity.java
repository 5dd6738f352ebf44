/*
 * Lets the user pick images into a grid and uploads each image as it is added. In
 * onActivityResult, imageHelper resolves the picked file path and decodes a sampled bitmap. The
 * bitmap goes to the front of images, the file name goes to the front of imageNames, and
 * ImageUploadTask sends the file on a new thread.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.BodyDao;
import com.norlavo.base.database.Helper;
import com.norlavo.work.store.ImagePicker;
import com.yp.hens.activity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectImagesActivity extends Activity {
	private String currentPath;
	SelectImagesAdapter imageAdapter;
	List images;
	List imageNames;
	GridView gridView;
	TextView saveText;
	ImagePicker imageHelper;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Helper helper = new Helper();
	/**
	 * A file name is appended after fileName=.
	 */
	String reportUrl = ApiUrls.UPLOAD_URL + "filePath=report&fileName=";
	private BodyDao uploader = new BodyDao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_images);
		imageHelper = new ImagePicker(this);
		initLists();
		initViews();
	}

	/**
	 * Each list starts with a single null. New entries are inserted at index 0, so that null stays
	 * the last element.
	 */
	private void initLists() {
		images = new ArrayList();
		imageNames = new ArrayList();
		images.add(null);
		imageNames.add(null);
	}
	private void uploadImage(final String filePath) {
		new Thread(new ImageUploadTask(this, filePath)).start();
	}
	private void initViews() {
		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new SelectImagesAdapter(this, this);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new SelectImagesItemClickListener(this));
		saveText = (TextView) findViewById(R.id.tv_save);
		saveText.setOnClickListener(new SelectImagesConfirmListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so a cancelled pick finishes the whole screen.
		switch (resultCode) {
		case RESULT_OK:
			currentPath = imageHelper.getImagePath(requestCode, resultCode, data);
			try {
				// When decoding fails or returns null, the grid is not updated, but the upload and
				// the file name still follow.
				Bitmap bitmap = imageHelper.decodeSampledBitmap(currentPath);
				if (bitmap != null) {
					images.add(0, bitmap);
					imageAdapter.notifyDataSetChanged();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			File imageFile = new File(currentPath);
			uploadImage(currentPath);
			imageNames.add(0, imageFile.getName());
			break;
		case RESULT_CANCELED:
			this.finish();
			break;
		}
	}

}

package com.norlavo.stub.camera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Stand-in for the device's media store as its gallery answers a pick: CameraActivity hands back
 * content://com.norlavo.stub.camera/NAME for the picture it wrote to its cache as NAME, and a
 * query of that Uri gives the picture's file path in the _data column. Nothing else is served.
 */
public class PickedImageProvider extends ContentProvider {
	static final String AUTHORITY = "com.norlavo.stub.camera";

	static Uri uriOf(File picture) {
		return Uri.parse("content://" + AUTHORITY + "/" + picture.getName());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath() });
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}

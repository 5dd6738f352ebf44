/*
 * Copies the database shipped in assets into the app's database folder once and opens it as schema
 * version 1. prepareDatabase has to run before the first open, or SQLite creates an empty file at
 * that path, and the copy then skips it because the file already exists.
 */
package com.norlavo.work.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database, shipped in assets as hens.db (the city table and the tables of the local
 * stores). prepareDatabase copies it to the app's database folder once; later calls keep the copy
 * and its rows.
 */
public class AppDbHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "hens.db";

	private final Context context;

	public AppDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void prepareDatabase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		// Writing to a side file and renaming it afterwards means the real path exists only after
		// a whole copy, which the exists check above relies on.
		File part = new File(file.getPath() + ".part");
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		if (!part.renameTo(file)) {
			throw new IOException("cannot create " + file);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the asset copy.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.db.AppDbHelper;

/**
 * The app's database (ManageRelationsActivity only constructs it).
 */
public class LocalDatabase extends AppDbHelper {

	public LocalDatabase(Context context) {
		super(context);
	}
}

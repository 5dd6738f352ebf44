package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.db.CityDbHelper;

/**
 * The app's database (ManageRelationsActivity only constructs it).
 */
public class LocalDatabase extends CityDbHelper {

	public LocalDatabase(Context context) {
		super(context);
	}
}

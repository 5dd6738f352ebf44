package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.db.CityDbHelper2;

/**
 * The same store as CityDbHelper2.
 */
public class DbManager extends CityDbHelper2 {

	public DbManager(Context context) {
		super(context);
	}
}

package com.norlavo.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Looks up a city's code in the city table.
 */
public class CityCodeHelper {

	/** @return the code of the named city, or "" when the table has no such city */
	public String getCityCode(Context context, String name) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.rawQuery("select code from city where name=?", new String[] { name });
			String code = c.moveToFirst() ? c.getString(0) : "";
			c.close();
			return code;
		} finally {
			db.close();
		}
	}
}

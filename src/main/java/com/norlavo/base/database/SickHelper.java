/*
 * Reads the dictionaries table, where classid picks a group and dictid orders and identifies its
 * entries. Each method opens its own database through PersonHelper.open and closes it in a finally
 * block, so no connection is held between calls.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;

/**
 * The dictionaries (table dictionaries): group "17" treatment effects, group "20" disease types.
 */
public class SickHelper {

	/** The names of the group, in order, joined by commas. */
	public String getNames(Context context, String group) throws ParseException {
		StringBuilder names = new StringBuilder();
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.rawQuery("select dictname from dictionaries where classid=? order by dictid",
					new String[] { group });
			while (c.moveToNext()) {
				// The comma goes in only once something has been appended, so rows A and B give
				// "A,B", and no rows give "".
				names.append(names.length() > 0 ? "," : "").append(c.getString(0));
			}
			c.close();
		} finally {
			db.close();
		}
		return names.toString();
	}

	/** The code of the name in the group, or "" when it has none. */
	public String getCode(Context context, String group, String name) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.rawQuery("select dictid from dictionaries where classid=? and dictname=?",
					new String[] { group, name });
			// Only the first matching row counts; with no match the code is "", never null.
			String code = c.moveToFirst() ? c.getString(0) : "";
			c.close();
			return code;
		} finally {
			db.close();
		}
	}
}

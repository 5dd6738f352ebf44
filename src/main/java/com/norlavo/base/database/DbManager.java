package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.db.PersonProfileSaver;

/**
 * The same store as PersonProfileSaver.
 */
public class DbManager extends PersonProfileSaver {

	public DbManager(Context context) {
		super(context);
	}
}

/*
 * Passes an edited PersonInfo to PersonHelper.updatePerson and reports success only when the
 * returned count is above zero, so a result of zero gives false.
 */
package com.norlavo.work.db;

import android.content.Context;

import com.norlavo.base.database.PersonHelper;
import com.norlavo.work.model.PersonInfo;

/**
 * Saves a person's edited profile into the persons table of the app's database.
 */
public class PersonProfileSaver {

	private final Context context;

	public PersonProfileSaver(Context context) {
		this.context = context;
	}

	/**
	 * @return true when the person's row was written
	 */
	public boolean savePerson(PersonInfo person) {
		return new PersonHelper().updatePerson(context, person) > 0;
	}
}

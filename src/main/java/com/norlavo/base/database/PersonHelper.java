/*
 * Keeps the device's persons in the persons table and provides two helpers that the other stores
 * of this package use: open, which prepares the app database and returns a writable handle the
 * caller must close, and queryInt, which reads the first integer of a query. Every save goes
 * through values, which assigns a missing id and record time before mapping the fields, so the
 * PersonInfo passed in is changed. Reads return persons ordered by id.
 */
package com.norlavo.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.PersonInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The persons of this device (table persons). The first person saved, the lowest id, is the user.
 * A person saved with id 0 gets the next free id; a person saved without a record time gets the
 * time of saving.
 */
public class PersonHelper {

	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * A failed prepareDatabase is only logged; a writable database is returned anyway.
	 */
	static SQLiteDatabase open(Context context) {
		AppDbHelper helper = new AppDbHelper(context);
		try {
			helper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return helper.getWritableDatabase();
	}

	static int queryInt(Context context, String sql, String... args) {
		SQLiteDatabase db = open(context);
		try {
			Cursor cursor = db.rawQuery(sql, args);
			// An empty result gives 0, and so does a SQL null such as max() or min() over an empty
			// table.
			int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
			cursor.close();
			return value;
		} finally {
			db.close();
		}
	}

	public void save(Context context, List persons) {
		SQLiteDatabase db = open(context);
		try {
			for (Object person : persons) {
				// CONFLICT_REPLACE overwrites a row that has the same personid instead of failing.
				// values runs on this open handle, so ids of 0 see rows already inserted in this
				// loop: two new persons saved when the max id is 3 get 4 and 5.
				db.insertWithOnConflict("persons", null, values(db, (PersonInfo) person), SQLiteDatabase.CONFLICT_REPLACE);
			}
		} finally {
			db.close();
		}
	}

	public void addPerson(Context context, PersonInfo person) throws ParseException {
		List<PersonInfo> persons = new ArrayList<PersonInfo>();
		persons.add(person);
		save(context, persons);
	}

	/** @return the number of rows written: 0 when no person has this id */
	public int updatePerson(Context context, PersonInfo person) {
		SQLiteDatabase db = open(context);
		try {
			// A person with id 0 is first given max+1 by values, which matches no row, so 0 is
			// returned.
			return db.update("persons", values(db, person), "personid=?",
					new String[] { String.valueOf(person.getPersonId()) });
		} finally {
			db.close();
		}
	}

	/**
	 * Same update with the arguments swapped; the row count is dropped.
	 */
	public void updatePerson(PersonInfo person, Context context) throws IOException {
		updatePerson(context, person);
	}

	public void deletePerson(Context context, int personId) {
		SQLiteDatabase db = open(context);
		try {
			db.delete("persons", "personid=?", new String[] { String.valueOf(personId) });
		} finally {
			db.close();
		}
	}

	public void clear(Context context) {
		SQLiteDatabase db = open(context);
		try {
			db.delete("persons", null, null);
		} finally {
			db.close();
		}
	}

	/** Every person, by id. */
	public List queryAll(Context context) throws ParseException {
		List<PersonInfo> persons = new ArrayList<PersonInfo>();
		SQLiteDatabase db = open(context);
		try {
			Cursor c = db.rawQuery("select personid,nickname,name,birth,sequence,sex,agegroup,agegroupname,"
					+ "headimage,imgsrc,height,weight,recordtime,targetdate from persons order by personid", null);
			while (c.moveToNext()) {
				// Column 4 is applied by setSequence after construction; a SQL null sex becomes
				// null, 1 becomes true and anything else false.
				PersonInfo person = new PersonInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
						c.isNull(5) ? null : Boolean.valueOf(c.getInt(5) == 1), c.getString(6), c.getString(7),
						c.getString(8), c.getInt(9), c.getString(10), c.getString(11),
						c.isNull(12) ? null : timeFormat.parse(c.getString(12)), c.getString(13));
				person.setSequence(c.getInt(4));
				persons.add(person);
			}
			c.close();
		} finally {
			db.close();
		}
		return persons;
	}

	public int getMaxPersonId(Context context) {
		return queryInt(context, "select max(personid) from persons");
	}

	/** The user's own person: the first one saved. 0 when there is none. */
	public int getCurrentPersonId(Context context) {
		return queryInt(context, "select min(personid) from persons");
	}

	private ContentValues values(SQLiteDatabase db, PersonInfo person) {
		// Id 0 marks a new person: it takes max(personid)+1, which is 1 on an empty table, and the
		// id is written back into the object.
		if (person.getPersonId() == 0) {
			Cursor cursor = db.rawQuery("select max(personid) from persons", null);
			cursor.moveToFirst();
			person.setPersonId(cursor.getInt(0) + 1);
			cursor.close();
		}
		if (person.getRecordTime() == null) {
			person.setRecordTime(new Date());
		}
		ContentValues v = new ContentValues();
		v.put("personid", person.getPersonId());
		v.put("nickname", person.getEquipmentId());
		v.put("name", person.getName());
		v.put("birth", person.getBirth());
		v.put("sequence", person.getSequence());
		// Stored as 1, 0 or SQL null, so that queryAll can restore a null sex.
		v.put("sex", person.getSex() == null ? null : person.getSex() ? 1 : 0);
		v.put("agegroup", person.getAgeGroup());
		v.put("agegroupname", person.getAgeGroupName());
		v.put("headimage", person.getHeadImage());
		v.put("imgsrc", person.imgSrc);
		v.put("height", person.getHeight());
		v.put("weight", person.getWeight());
		// Never null here, because it is set to now above, and it uses the same format that
		// queryAll parses.
		v.put("recordtime", timeFormat.format(person.getRecordTime()));
		v.put("targetdate", person.getMensesDate());
		return v;
	}
}

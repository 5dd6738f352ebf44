/*
 * Stores and reads the information items of each person in the info table of the shared database.
 * A write stamps the item with the current day, and reads sort by that day and then by row id,
 * both descending, so the most recently stored item comes first. Every call opens its own handle
 * through PersonHelper.open and closes it before returning.
 */
package com.norlavo.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.model.Information;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The information items delivered for each person (table info), dated the day they were stored.
 */
public class InformationDao {

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** Stores the item for its person, dated today. */
	public void insert(Context context, Information item) {
		ContentValues v = new ContentValues();
		v.put("infoid", item.getId());
		v.put("personid", item.getPersonId());
		v.put("title", item.getTitle());
		v.put("content", item.getContent());
		v.put("keyword", item.getKeywordName());
		v.put("categoryid", item.getCategoryId());
		v.put("picurl", item.getImagePath());
		v.put("detail", item.getDetail());
		// Only the day is kept, so items stored on the same day tie on infodate and are ordered by
		// id desc.
		v.put("infodate", dateFormat.format(new Date()));
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.insert("info", null, v);
		} finally {
			db.close();
		}
	}

	/** The person's items, newest first. */
	public ArrayList queryByPersonId(Context context, String personId) throws ParseException {
		return query(context, "personid=?", new String[] { personId });
	}

	/**
	 * where and args go to SQLiteDatabase.query as the selection and its ? arguments, in order.
	 */
	ArrayList query(Context context, String where, String[] args) throws ParseException {
		ArrayList<Information> items = new ArrayList<Information>();
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.query("info", new String[] { "infoid", "personid", "title", "content", "keyword",
					"categoryid", "picurl", "detail", "infodate" }, where, args, null, null, "infodate desc, id desc");
			while (c.moveToNext()) {
				Information item = new Information();
				item.setId(c.getString(0));
				item.setPersonId(c.getString(1));
				item.setTitle(c.getString(2));
				item.setContent(c.getString(3));
				item.setKeywordName(c.getString(4));
				item.setCategoryId(c.getString(5));
				item.setImagePath(c.getString(6));
				item.setDetail(c.getString(7));
				// A stored date that fails to parse ends the whole read with ParseException; the
				// finally block still closes the database.
				item.setDate(dateFormat.parse(c.getString(8)));
				items.add(item);
			}
			c.close();
		} finally {
			db.close();
		}
		return items;
	}
}

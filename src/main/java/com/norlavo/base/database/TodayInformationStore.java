/*
 * Lists a person's information rows dated today by passing a personid and infodate filter to
 * InformationDao.
 */
package com.norlavo.base.database;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Today's information items of a person.
 */
public class TodayInformationStore {

	public List getTodayList(Context context, String personId) throws ParseException {
		// Today is formatted as yyyy-MM-dd in the device's default time zone, so it matches only
		// rows whose infodate holds the same text.
		return new InformationDao().query(context, "personid=? and infodate=?",
				new String[] { personId, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) });
	}
}

/*
 * Keeps pushed messages in the messages table and reads them back page by page, ordered by row id
 * descending. save writes the new row id into the message, and updateMessage later uses that id to
 * find the row. Every call opens and closes its own handle through PersonHelper.
 */
package com.norlavo.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.PushMessage;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedList;

/**
 * The pushed messages kept on the phone (table messages), newest first, ten to a page.
 */
public class PrivateMessageStore {

	static final int PAGE_SIZE = 10;

	/** Stores a message that has arrived, unread. */
	public void save(Context context, PushMessage message) {
		ContentValues v = new ContentValues();
		v.put("content", message.getContent());
		v.put("url", message.getUrl());
		v.put("time", message.getTime());
		v.put("isread", message.isRead() ? 1 : 0);
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			// insert returns the new row id, or -1 on failure; after a failed save the id is -1
			// and updateMessage matches no row.
			message.setId((int) db.insert("messages", null, v));
		} finally {
			db.close();
		}
	}

	/** Makes sure the message table is in place (IndexActivity calls it on start). */
	public void ensureTable(Context context) {
		// Preparing the database is all this does; a failure is only logged.
		try {
			new AppDbHelper(context).prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param page 1 for the newest ten messages, 2 for the next ten, ...
	 * @return the page's messages, or null when the page is empty
	 */
	public LinkedList<PushMessage> loadMessages(Context context, int page) throws ParseException {
		LinkedList<PushMessage> messages = new LinkedList<PushMessage>();
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			// The offset is (page-1)*10 with page clamped to at least 1: page 3 skips 20 rows and
			// reads rows 21 to 30, and page 0 or below reads like page 1.
			Cursor c = db.rawQuery("select id,content,url,time,isread from messages order by id desc limit ? offset ?",
					new String[] { String.valueOf(PAGE_SIZE), String.valueOf((Math.max(page, 1) - 1) * PAGE_SIZE) });
			while (c.moveToNext()) {
				PushMessage message = new PushMessage();
				message.setId(c.getInt(0));
				message.setContent(c.getString(1));
				message.setUrl(c.getString(2));
				message.setTime(c.getString(3));
				message.setRead(c.getInt(4) == 1);
				messages.add(message);
			}
			c.close();
		} finally {
			db.close();
		}
		return messages.isEmpty() ? null : messages;
	}

	/** Marks the message as read. */
	public void updateMessage(Context context, PushMessage message) {
		// The in-memory message is marked read even when the row update matches nothing.
		message.setRead(true);
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.execSQL("update messages set isread=1 where id=?", new Object[] { message.getId() });
		} finally {
			db.close();
		}
	}

	public int getUnreadCount(Context context) {
		// Counts rows stored with isread 0, which is what save writes for a message that is not
		// read.
		return PersonHelper.queryInt(context, "select count(*) from messages where isread=?", "0");
	}
}

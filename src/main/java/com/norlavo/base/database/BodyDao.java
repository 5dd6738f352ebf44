package com.norlavo.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.model.BodyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The body checks of the persons (table bodycheck).
 */
public class BodyDao {

	private static final String COLUMNS = "id,personid,checkdate,height,weight,bmi,waist,lefteye,righteye,blood,"
			+ "reportpath1,reportpath2,reportpath3,reportpath4,reportpath5,reportpath6,reportpath7,reportpath8,reportpath9";

	/** @return "SUCC", or "FAIL" when the id is taken */
	public String insert(Context context, BodyRecord body) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			return db.insert("bodycheck", null, values(body)) == -1 ? "FAIL" : "SUCC";
		} finally {
			db.close();
		}
	}

	public void save(Context context, List bodies) {
		for (Object body : bodies) {
			insert(context, (BodyRecord) body);
		}
	}

	public void update(Context context, BodyRecord body) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.update("bodycheck", values(body), "id=?", new String[] { String.valueOf(body.getId()) });
		} finally {
			db.close();
		}
	}

	public void delete(Context context, int id) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.delete("bodycheck", "id=?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	public void clear(Context context) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.delete("bodycheck", null, null);
		} finally {
			db.close();
		}
	}

	public int getCount(Context context) {
		return PersonHelper.queryInt(context, "select count(*) from bodycheck");
	}

	/** The largest id stored, 0 when there is none. */
	public int getMaxId(Context context) {
		return PersonHelper.queryInt(context, "select max(id) from bodycheck");
	}

	public List query(Context context) {
		return select(context, null, null);
	}

	public List queryByPerson(Context context, String personId) {
		return select(context, "personid=?", new String[] { personId });
	}

	private List select(Context context, String where, String[] args) {
		List<BodyRecord> bodies = new ArrayList<BodyRecord>();
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.query("bodycheck", COLUMNS.split(","), where, args, null, null, "id");
			while (c.moveToNext()) {
				String[] paths = new String[9];
				for (int i = 0; i < 9; i++) {
					paths[i] = c.getString(10 + i);
				}
				bodies.add(new BodyRecord(c.getString(1), c.getInt(0), c.getString(2), c.getString(3),
						c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
						c.getString(9), paths));
			}
			c.close();
		} finally {
			db.close();
		}
		return bodies;
	}

	private ContentValues values(BodyRecord b) {
		ContentValues v = new ContentValues();
		String[] data = { b.getPersonId(), b.getCheckDate(), b.getHeight(), b.getWeight(), b.getBmi(), b.getWaist(),
				b.getLeftEye(), b.getRightEye(), b.getBlood(), b.getReportPath1(), b.getReportPath2(),
				b.getReportPath3(), b.getReportPath4(), b.getReportPath5(), b.getReportPath6(),
				b.getReportPath7(), b.getReportPath8(), b.getReportPath9() };
		String[] columns = COLUMNS.split(",");
		v.put("id", b.getId());
		for (int i = 0; i < data.length; i++) {
			v.put(columns[i + 1], data[i]);
		}
		return v;
	}
}

package com.norlavo.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.model.Equipment;

/**
 * This device's resident city (table equipment, one row).
 */
public class CityNameHelper {

	/** The saved equipment; its city is null when none is saved yet. */
	public Equipment loadEquipment(Context context) {
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			Cursor c = db.rawQuery("select equipmentid,city,systemtype,phonemodel from equipment", null);
			Equipment equipment = c.moveToFirst()
					? new Equipment(c.getString(0), c.getString(1), c.getString(2), c.getString(3))
					: new Equipment(null, null, null, null);
			c.close();
			return equipment;
		} finally {
			db.close();
		}
	}

	/** The resident city, or null when none is saved. */
	public Equipment getCity(Context context) {
		Equipment equipment = loadEquipment(context);
		return equipment.getCity() == null ? null : equipment;
	}

	/** Replaces the saved equipment. @return "SUCC", or "FAIL" when the database fails */
	public String saveEquipment(Context context, Equipment equipment) {
		ContentValues v = new ContentValues();
		v.put("equipmentid", equipment.getEquipmentId());
		v.put("city", equipment.getCity());
		v.put("systemtype", equipment.getSystemType());
		v.put("phonemodel", equipment.getPhoneModel());
		SQLiteDatabase db = PersonHelper.open(context);
		try {
			db.delete("equipment", null, null);
			return db.insert("equipment", null, v) == -1 ? "FAIL" : "SUCC";
		} catch (RuntimeException e) {
			e.printStackTrace();
			return "FAIL";
		} finally {
			db.close();
		}
	}
}

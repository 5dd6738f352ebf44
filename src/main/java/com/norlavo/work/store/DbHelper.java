/*
 * Static wrapper around one shared LiteOrm cascade instance. init must run before any other
 * method, because they all dereference liteOrm directly and would throw NullPointerException while
 * it is null.
 */
package com.norlavo.work.store;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class DbHelper {
	public static LiteOrm liteOrm;
	
	public static void close() {
		liteOrm.close();
	}

	public static List query(Class clazz, String queryCondition, String[] value) {
		// Builds "column=?" and binds value[0]. For example, query(StepRecord.class, "today", {d})
		// selects rows whose today column equals d.
		return liteOrm.query(new QueryBuilder(clazz).where(queryCondition + "=?", value));
	}
	
	public static List queryRange(Class clazz, String queryCondition, String[] value) {
		// Half-open range: value[0] is the exclusive lower bound and value[1] the inclusive upper
		// bound, so value must hold two entries.
		return liteOrm.query(new QueryBuilder(clazz).where(queryCondition + ">? and " + queryCondition + "<=?", value));
	}

	public static void init(Context context, String dbName) {
		String dbNameTemp = dbName+".db";
		// Only the first call creates the instance; later calls with another dbName keep using the
		// first database.
		if (null == liteOrm) {
			liteOrm = LiteOrm.newCascadeInstance(context, dbNameTemp);
            liteOrm.setDebugged(true); // open the log
        }
	}

	public static void save(Object object) {
		liteOrm.save(object);
	}

	public static void update(Object object) {
		liteOrm.update(object, ConflictAlgorithm.Replace);
	}

	public static void delete(Class clazz, String condition, String[] value) {
		liteOrm.delete(clazz, WhereBuilder.create (clazz, condition, value));
	}
}

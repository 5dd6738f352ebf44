/*
 * Stores a person's medical treatments in the app's SQLite database and reads them back for lists,
 * filters and yearly summaries. Treatment rows live in sicktreat, and image and drug rows in
 * sicktreat_img and sicktreat_drug point back to a treatment through sickid, which holds the
 * treatment's id. The sick_ratio, sickfee_ratio, sicktreat_result and sicktreat_fee tables hold
 * per-person summaries, and the save methods replace them wholesale. Each public method builds its
 * own AppDbHelper, calls prepareDatabase and then opens a database handle, so the class keeps no
 * connection between calls. The only shared state is the date formatter used for creation dates.
 */
package com.norlavo.base.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.model.Measurement;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every kind of row, whether treatment, image, drug, ratio or monthly result, is carried in an
 * ExerciseRecord whose setters are reused for each table. A getter's meaning therefore depends on
 * which method filled the object, for example getSteps is a treatment's fee in queryByUserId and a
 * fee ratio's amount in queryFeeRatios.
 */
public class SickTreatDao {

	/**
	 * Writes creation dates as year-month-day text in insertBatch and parses them back into Date
	 * objects in the readers. A stored value in any other shape makes parse throw. The lint
	 * suppression only silences the warning about a pattern built without a locale.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Writes one treatment, then its image and drug rows, all tied to the treatment's record id.
	 * It returns "SUCC" only after every statement ran and the database was closed, and "FAIL" if
	 * anything threw, including prepareDatabase. The exception itself is swallowed, so the string
	 * is the caller's only signal. The createtime and other columns are not written here, unlike
	 * insertBatch.
	 */
	public String insertTreat(Context context, final ExerciseRecord run, final List listImg, final List listDrug){
		AppDbHelper dbHelper = new AppDbHelper(context);
		String response="FAIL";
		try {
			// prepareDatabase has to run before the database is opened. Its IOException lands in
			// the catch below and turns into "FAIL".
			dbHelper.prepareDatabase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Child rows are written only inside this branch, so they always carry the same id as
			// the parent row inserted just before them.
			if(!"".equals(run.getRecordId()+"")){
				// Column order here is the field-to-column mapping that every reader in this class
				// assumes, for example getDistance to curetype and getEndTime to diseasetype; userid
				// is the signed-in user's. Change it only together with the setters in the query
				// methods.
				db.execSQL("insert into sicktreat(id,userid,personid, cu_starttime,curetype,diseasetype,fee,note,cu_endtime,treateffect,hospital,department,doctor,ifremide,month) "
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ,  
						new Object[]{run.getRecordId(), userId(), run.getSportType(), run.getStartTime(), run.getDistance(), 
									 run.getEndTime(), run.getSteps(), run.getCalories(), run.getHeartRate(), run.getSpeed(),
									 run.getHeight(), run.getAge(), run.getGender(), run.getWeight(), run.getUserId()});

				// Each image item is an ExerciseRecord whose getTotalCalories holds the image
				// path. A null or empty list writes no image rows.
				if(listImg!=null&&listImg.size()!=0){
					for(int i = 0; i < listImg.size(); i++){
						db.execSQL("insert into sicktreat_img(sickid, imgpath) values(?,?)",  
								new Object[]{run.getRecordId(), ((ExerciseRecord) listImg.get(i)).getTotalCalories()});
					}
				}
				// Only null is checked here. An empty drug list simply runs the loop zero times.
				if(listDrug!=null){
					for(int i = 0; i < listDrug.size(); i++){
						// Drug fields are mapped as follows: getPace to drugname, getElevation to
						// drugnorm, getCadence to productionunit, getTotalTime to barcode, and
						// getType (the scan flag) to ifscan.
						db.execSQL("insert into sicktreat_drug(sickid,drugname,drugnorm,productionunit,barcode,ifscan) values(?,?,?,?,?,?)" ,  
								new Object[]{run.getRecordId()+"", ((ExerciseRecord) listDrug.get(i)).getPace(), ((ExerciseRecord) listDrug.get(i)).getElevation(), 
											((ExerciseRecord) listDrug.get(i)).getCadence(), ((ExerciseRecord) listDrug.get(i)).getTotalTime(), ((ExerciseRecord) listDrug.get(i)).getType()});
					}
				}
			}
			// Each statement above runs without an explicit transaction, so SQLite commits each
			// insert on its own. Rows written before a failing statement stay in the tables even
			// though the method returns "FAIL".
			db.close();
			response="SUCC";
		} catch (Exception e) {
		}
		return response;
	}
	
	/**
	 * Returns the largest id in sicktreat. On an empty table the aggregate still yields one row
	 * holding NULL, which Android's SQLite cursor reads as 0, so the result is 0.
	 */
	public int queryMaxId(Context context) {
		int maxId = 0;
        AppDbHelper dbHelper = new AppDbHelper(context);
        try {
			// A failure to prepare the database is only printed, and the method still goes on to
			// open it.
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select max(id) from sicktreat", null);
        if (cursor.moveToNext()) {
        	// The long is narrowed to int, so only ids within int range come back unchanged.
        	maxId = (int) cursor.getLong(0);
        }
        return maxId;
	}
		
	/**
	 * Bulk-inserts treatments together with their image and drug rows, keeping the ids given in
	 * the records instead of deriving them. Any exception, including a null list or a record with
	 * no create time, stops the batch at that point. The message is printed and the method returns
	 * normally, and the rows inserted before the failure remain. The finally block closes the
	 * database whenever it was opened.
	 */
	public void insertBatch(Context context, List listData, List listImg, List listDrug) {
		AppDbHelper dbHelper = new AppDbHelper(context);
		SQLiteDatabase db = null;
        try {
        	dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
        	for(int i = 0; i < listData.size(); i++){
        		ExerciseRecord run = (ExerciseRecord) listData.get(i);
	    		// Unlike insertTreat, this insert also writes createtime, formatted through
	    		// dateFormat, and other, taken from getRemark. The 17 values follow the column
	    		// order that queryByUserId reads by position, so the table's own column order must
	    		// match this list.
	    		db.execSQL("insert into sicktreat(id,userid,personid, createtime, cu_starttime,curetype,diseasetype,fee,note,cu_endtime,treateffect,hospital,department,other,doctor,ifremide,month) "
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ,  
						new Object[]{run.getRecordId(), userId(), run.getSportType(), dateFormat.format(run.getCreateTime()), run.getStartTime(), run.getDistance(), 
									 run.getEndTime(), run.getSteps(), run.getCalories(), run.getHeartRate(), run.getSpeed(),
									 run.getHeight(), run.getAge(), run.getRemark(), run.getGender(), run.getWeight(), run.getUserId()});
	    		}
	    		
	    		// Images and drugs are inserted after all treatments, not per treatment. Each item
	    		// names its own parent through getStepsPerMinute, so one list can hold children of
	    		// any treatment in the batch.
	    		if(listImg.size() > 0){
	    			for(int j = 0; j < listImg.size(); j++){
	    				// The image's own id and its create date are kept here, which is the shape
	    				// queryImages produces. A list read there can be passed back in unchanged.
	    				db.execSQL("insert into sicktreat_img(id, sickid, imgpath, createdate) values(?,?,?,?)",  
	    						new Object[]{((ExerciseRecord) listImg.get(j)).getRecordId(), ((ExerciseRecord) listImg.get(j)).getStepsPerMinute(), ((ExerciseRecord) listImg.get(j)).getTotalCalories(), dateFormat.format(((ExerciseRecord) listImg.get(j)).getCreateTime())});
	    			}
	    		}
				
				if(listDrug.size() > 0){
	    			for(int j = 0; j < listDrug.size(); j++){
	    				// The column order matches what queryDrugs reads by position: id, sickid,
	    				// drug name, norm, production unit, barcode, scan flag and creation date.
	    				db.execSQL("insert into sicktreat_drug(id,sickid,drugname,drugnorm,productionunit,barcode,ifscan,createdate) values(?,?,?,?,?,?,?,?)",  
	    						new Object[]{((ExerciseRecord) listDrug.get(j)).getRecordId(), ((ExerciseRecord) listDrug.get(j)).getStepsPerMinute(), ((ExerciseRecord) listDrug.get(j)).getPace(), 
	    									((ExerciseRecord) listDrug.get(j)).getElevation(), ((ExerciseRecord) listDrug.get(j)).getCadence(), ((ExerciseRecord) listDrug.get(j)).getTotalTime(), ((ExerciseRecord) listDrug.get(j)).getType(), dateFormat.format(((ExerciseRecord) listDrug.get(j)).getCreateTime())});
	    			}
	    		}
			} catch (Exception e){
				// Only the message is printed. The method returns void, so callers cannot tell
				// whether the batch completed.
				System.out.println(e.getMessage());
			} finally {
				if (db != null) {
					db.close();
				}
			}
	}

	/**
	 * Returns every treatment whose userid equals the argument, building one ExerciseRecord per
	 * row. Columns are read from select * by position, so this depends on the table's column order
	 * matching the insert in insertBatch.
	 */
	public List queryByUserId(Context context, final String userId) {
		Cursor cursor = null;
        AppDbHelper dbHelper = new AppDbHelper(context);
        List listData = new ArrayList();
        SQLiteDatabase db = null;
        try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
	        // String.valueOf on a null argument yields the text "null", so a null userId matches
	        // only rows whose userid is that literal text.
	        cursor = db.rawQuery("select * from sicktreat where userid = ? ",
					new String[] { String.valueOf(userId) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					// Column 1 is userid, read as an int into durationMinutes.
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType(cursor.getString(2));
					// A missing createtime or one not in year-month-day form makes parse throw.
					// The loop then stops, and the list returned holds only the rows read before
					// that row.
					run.setCreateTime((dateFormat.parse(cursor.getString(3))));
					run.setStartTime((cursor.getString(4)));
					run.setDistance((cursor.getString(5)));
					run.setEndTime((cursor.getString(6)));
					run.setSteps(cursor.getString(7));
					run.setCalories(cursor.getString(8));
					run.setHeartRate(cursor.getString(9));
					run.setSpeed(cursor.getString(10));
					run.setHeight(cursor.getString(11));
					run.setAge(cursor.getString(12));
					run.setRemark(cursor.getString(13));
					run.setGender(cursor.getString(14));
					run.setWeight(cursor.getString(15));
					// Column 16 is month. insertTreat and insertBatch fill it from getUserId, so
					// the value goes back to the same field.
					run.setUserId(cursor.getString(16));
					listData.add(run);
				}
	        }
        } catch (Exception e) {
        	// Errors are printed and the partial list is still returned, so an empty list can mean
        	// either no matching rows or a failure.
        	e.printStackTrace();
        } finally {
	        // The cursor is closed before the database so that it is released while its connection
	        // is still open.
	        if(cursor != null) {
	        	cursor.close();
	        }
	        if(db!=null){
	        	db.close();
	        }
        }
        return listData;
	}
	
	/**
	 * Same positional mapping as queryByUserId but filtered by personid. Only columns 0 to 15 are
	 * read, so the month column is not copied into getUserId here.
	 */
	public List queryByPersonId(Context context, final String personId) {
		Cursor cursor = null;
        AppDbHelper dbHelper = new AppDbHelper(context);
        List listData = new ArrayList();
        SQLiteDatabase db = null;
        try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
	        cursor = db.rawQuery("select * from sicktreat where personid = ?",
					new String[] { String.valueOf(personId) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType(cursor.getString(2));
					run.setCreateTime((dateFormat.parse(cursor.getString(3))));
					run.setStartTime((cursor.getString(4)));
					run.setDistance((cursor.getString(5)));
					run.setEndTime((cursor.getString(6)));
					run.setSteps(cursor.getString(7));
					run.setCalories(cursor.getString(8));
					run.setHeartRate(cursor.getString(9));
					run.setSpeed(cursor.getString(10));
					run.setHeight(cursor.getString(11));
					run.setAge(cursor.getString(12));
					run.setRemark(cursor.getString(13));
					run.setGender(cursor.getString(14));
					run.setWeight(cursor.getString(15));
					listData.add(run);
				}
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
	        if(cursor != null) {
	        	cursor.close();
	        }
	        if(db!=null){
	        	db.close();
	        }
        }
        return listData;
	}

	/**
	 * Returns the image rows of one treatment. Column 1 is sickid, put into stepsPerMinute, column
	 * 2 is the image path, put into totalCalories, and column 3 is the creation date. These are
	 * the same fields insertBatch reads when re-inserting images.
	 */
	public List queryImages(Context context, final int sickId) {
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List images = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sicktreat_img where sickid = ? ",
					new String[] { String.valueOf(sickId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord image = new ExerciseRecord();
					image.setRecordId(cursor.getInt(0));
					image.setStepsPerMinute(cursor.getString(1));
					image.setTotalCalories(cursor.getString(2));
					// As in the treatment readers, an image row with a missing or malformed
					// createdate throws and ends the list early.
					image.setCreateTime(dateFormat.parse(cursor.getString(3)));
					images.add(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return images;
	}

	/**
	 * Returns the drug rows of one treatment, read by position in the order insertBatch writes
	 * them. The scan flag is read as an int into type.
	 */
	public List queryDrugs(Context context, final int sickId) {
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List drugs = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sicktreat_drug where sickid = ? ",
					new String[] { String.valueOf(sickId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord drug = new ExerciseRecord();
					drug.setRecordId(cursor.getInt(0));
					drug.setStepsPerMinute(cursor.getString(1));
					drug.setPace(cursor.getString(2));
					drug.setElevation(cursor.getString(3));
					drug.setCadence(cursor.getString(4));
					drug.setTotalTime(cursor.getString(5));
					drug.setType(cursor.getInt(6));
					drug.setCreateTime(dateFormat.parse(cursor.getString(7)));
					drugs.add(drug);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return drugs;
	}

	/**
	 * Rewrites the editable columns of the treatment whose id is run's record id. It returns the
	 * count from update: 1 when the row exists and 0 when it does not. The createtime, other and
	 * month columns are left unchanged. Only prepareDatabase failures are caught, so an SQLite
	 * error from update reaches the caller.
	 */
	public int updateTreat(Context context, ExerciseRecord run) {
		AppDbHelper dbHelper = new AppDbHelper(context);
		try {
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// The column mapping must match insertTreat and the readers: userid is the signed-in
		// user's, diseasetype comes from getEndTime, and so on.
		contentValues.put("userid", userId());
		contentValues.put("personid", run.getSportType());
		contentValues.put("cu_starttime", run.getStartTime());
		contentValues.put("curetype", run.getDistance());
		contentValues.put("diseasetype", run.getEndTime());
		contentValues.put("fee", run.getSteps());
		contentValues.put("note", run.getCalories());
		contentValues.put("cu_endtime", run.getHeartRate());
		contentValues.put("treateffect", run.getSpeed());
		contentValues.put("ifremide", run.getWeight());
		contentValues.put("hospital", run.getHeight());
		contentValues.put("department", run.getAge());
		contentValues.put("doctor", run.getGender());
		// The id is bound as its text form, and SQLite compares it against the id column under
		// that column's affinity.
		int result = db.update("sicktreat", contentValues,"id=?",new String[] { String.valueOf(run.getRecordId()) });
        db.close();
        return result;
	}

	/**
	 * Removes a treatment and then its drug and image rows by sickid. An id that matches nothing
	 * deletes nothing. Each delete commits on its own, in the order shown.
	 */
	public void deleteTreat(Context context, final int id) {
		AppDbHelper dbHelper = new AppDbHelper(context);
		try {
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("sicktreat","id=?",new String[]{String.valueOf(id)});
		db.delete("sicktreat_drug","sickid=?",new String[]{String.valueOf(id)});
		db.delete("sicktreat_img","sickid=?",new String[]{String.valueOf(id)});
		db.close();
	}
	
	/**
	 * Replaces one person's rows in sick_ratio with the given Measurement list. Each label becomes
	 * sicktype and each value becomes sickdays, and every row is tagged with the signed-in user's
	 * id, or with "" when nobody is signed in. All exceptions are swallowed.
	 */
	public void saveSickRatio(Context context, ArrayList listData, String personId){
		AppDbHelper dbHelper = new AppDbHelper(context);
        try {
        	dbHelper.prepareDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase(); 
            String userId = "";
            if(UserSession.getInstance().getUserId() != null) userId = UserSession.getInstance().getUserId();
            // With an empty list nothing is deleted, so the person's previous ratios stay in
            // place.
            if(!"".equals(personId+"")&&listData.size() != 0){
            	// Existing rows are removed only for this person, so ratios stored for other
            	// people are kept.
            	db.delete("sick_ratio","personid=?", new String[]{personId});
        		for(int i = 0; i < listData.size(); i++){
        			db.execSQL("insert into sick_ratio(userid,personid, sicktype,sickdays) values(?,?,?,?)" ,  
        					new Object[]{userId, personId, ((Measurement) listData.get(i)).getLabel(), ((Measurement) listData.get(i)).getValue()});
        		}
            }
			db.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns every sick_ratio row for all people and users. Positions 2 to 4 are personid,
	 * sicktype into location and sickdays into status, provided the table lists id and userid
	 * before the three columns saveSickRatio writes.
	 */
	public List queryRatios(Context context){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sick_ratio",
					null);
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType((cursor.getString(2)));
					run.setLocation((cursor.getString(3)));
					run.setStatus((cursor.getString(4)));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Returns, oldest start first, each treatment of the person that overlaps the window. The
	 * disease type is placed in the endTime field and the end date in heartRate. A NULL cu_endtime
	 * satisfies neither the comparison nor the empty-string test, so such rows are left out.
	 */
	public List queryActiveStarts(Context context, String startDate, String endDate, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			// Selects treatments that overlap the window from startDate to endDate: started on or
			// before the window's end, and either ending on or after its start or with an empty
			// cu_endtime, which counts as still open. Dates are compared as text, so this works
			// only if every stored date uses the same zero-padded year-month-day form.
			cursor = db.rawQuery("SELECT id,cu_starttime,diseasetype,cu_endtime FROM sicktreat WHERE cu_starttime<=? and personid=? and (cu_endtime >=? or cu_endtime = '') ORDER BY cu_starttime asc",
					new String[] { String.valueOf(endDate), String.valueOf(personId), String.valueOf(startDate) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					// Columns are looked up by name here, so the order of the select list does not
					// matter, unlike the select * readers.
					run.setRecordId(cursor.getInt(cursor.getColumnIndex("id")));
					run.setStartTime(cursor.getString(cursor.getColumnIndex("cu_starttime")));
					run.setEndTime(cursor.getString(cursor.getColumnIndex("diseasetype")));
					run.setHeartRate(cursor.getString(cursor.getColumnIndex("cu_endtime")));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Returns the distinct disease types among the person's treatments that overlap the window,
	 * using the same overlap test as queryActiveStarts. GROUP BY collapses each type to one entry,
	 * and the list is ordered by disease type.
	 */
	public List queryDiseaseTypes(Context context, String startDate, String endDate, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select diseasetype from sicktreat where personid = ? and cu_starttime<=? and (cu_endtime >=? or cu_endtime = '') GROUP BY diseasetype ORDER BY diseasetype,cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(endDate), String.valueOf(startDate) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					// A NULL disease type forms its own group and is added to the list as null.
					listData.add(cursor.getString(cursor.getColumnIndex("diseasetype")));
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}

	/**
	 * Same rows and field mapping as queryActiveStarts, but sorted by disease type first, so all
	 * treatments of one type are adjacent and each group runs oldest to newest.
	 */
	public List queryActiveByPerson(Context context, String startDate, String endDate, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("SELECT id,cu_starttime,diseasetype,cu_endtime FROM sicktreat WHERE cu_starttime<=? and personid=? and (cu_endtime >=? or cu_endtime = '') ORDER BY diseasetype, cu_starttime asc",
					new String[] { String.valueOf(endDate), String.valueOf(personId), String.valueOf(startDate) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(cursor.getColumnIndex("id")));
					run.setStartTime(cursor.getString(cursor.getColumnIndex("cu_starttime")));
					run.setEndTime(cursor.getString(cursor.getColumnIndex("diseasetype")));
					run.setHeartRate(cursor.getString(cursor.getColumnIndex("cu_endtime")));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Narrows the overlap query to one disease type, returning that type's treatments in start
	 * order with the same field mapping as queryActiveStarts.
	 */
	public List queryActiveByDisease(Context context, String startDate, String endDate, String diseaseType, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("SELECT id,cu_starttime,diseasetype,cu_endtime FROM sicktreat Where personid=? and diseasetype=? and cu_starttime<=? and (cu_endtime >=? or cu_endtime = '') ORDER BY cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(diseaseType), String.valueOf(endDate), String.valueOf(startDate) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(cursor.getColumnIndex("id")));
					run.setStartTime(cursor.getString(cursor.getColumnIndex("cu_starttime")));
					run.setEndTime(cursor.getString(cursor.getColumnIndex("diseasetype")));
					run.setHeartRate(cursor.getString(cursor.getColumnIndex("cu_endtime")));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}

	/**
	 * Empties the three treatment tables but leaves the ratio and monthly summary tables
	 * untouched. Only IOException is caught, so an SQLite error from a delete propagates after the
	 * finally block closes the database.
	 */
	public void clearAll(Context context) {
        AppDbHelper dbHelper = new AppDbHelper(context);
        SQLiteDatabase db = null;
        try {
        	dbHelper.prepareDatabase();
            db = dbHelper.getWritableDatabase(); 
            db.delete("sicktreat",null,null);
            db.delete("sicktreat_drug",null,null);
            db.delete("sicktreat_img",null,null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(db!=null){
	        	db.close();
	        }
		}
	}

	/**
	 * Empties sicktreat_result and sets its counter in sqlite_sequence to 0. With the table empty
	 * and seq at 0, the next AUTOINCREMENT row gets id 1 instead of continuing from the old
	 * highest id.
	 */
	public void clearResults(Context context) {
        AppDbHelper dbHelper = new AppDbHelper(context);
        SQLiteDatabase db = null;
        try {
        	dbHelper.prepareDatabase();
            db = dbHelper.getWritableDatabase(); 
            db.delete("sicktreat_result",null,null);
            db.execSQL("update sqlite_sequence set seq=0 where name=?", new String[] { "sicktreat_result" });
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(db!=null){
	        	db.close();
	        }
		}
	}
	
	/**
	 * Same reset as clearResults, applied to the monthly fee table sicktreat_fee.
	 */
	public void clearFees(Context context) {
        AppDbHelper dbHelper = new AppDbHelper(context);
        SQLiteDatabase db = null;
        try {
        	dbHelper.prepareDatabase();
            db = dbHelper.getWritableDatabase(); 
            db.delete("sicktreat_fee",null,null);
            db.execSQL("update sqlite_sequence set seq=0 where name=?", new String[] { "sicktreat_fee" });
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(db!=null){
	        	db.close();
	        }
		}
	}
	
	/**
	 * Replaces one person's rows for one year in sicktreat_result. Entry i of ytitle becomes the
	 * sicktype of row i, and the Integer array at listData index i fills mon1 to mon12. ytitle
	 * must be at least as long as listData, and each array must hold 12 entries. Otherwise the
	 * exception is swallowed, after the old rows for that year are already deleted.
	 */
	public void saveResults(Context context, ArrayList listData, List ytitle, String personId, int year){
		AppDbHelper dbHelper = new AppDbHelper(context);
		try {
        	dbHelper.prepareDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase(); 
            String userId = "";
            if(UserSession.getInstance().getUserId() != null) userId = UserSession.getInstance().getUserId();
            // With an empty list the old rows are kept. For example, two arrays with two titles
            // give exactly two rows for the year after the delete.
            if(!"".equals(personId+"")&&listData.size() != 0){
            	db.execSQL("delete from sicktreat_result where personid=? and year=?",
            			new String[] { personId, String.valueOf(year) });
        		for(int i = 0; i < listData.size(); i++){
        			db.execSQL("insert into sicktreat_result(userid,personid, sicktype,mon1,mon2,mon3,mon4,mon5,mon6,mon7,mon8,mon9,mon10,mon11,mon12,year) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ,  
        					new Object[]{userId, personId, ytitle.get(i), ((Integer[]) listData.get(i))[0], ((Integer[]) listData.get(i))[1], ((Integer[]) listData.get(i))[2], ((Integer[]) listData.get(i))[3], 
        						((Integer[]) listData.get(i))[4], ((Integer[]) listData.get(i))[5], ((Integer[]) listData.get(i))[6], ((Integer[]) listData.get(i))[7], ((Integer[]) listData.get(i))[8], 
        						((Integer[]) listData.get(i))[9], ((Integer[]) listData.get(i))[10], ((Integer[]) listData.get(i))[11], year});
        		}
            }
			db.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the distinct four-character years in which any of the person's treatments start or
	 * end, in ascending order. UNION drops duplicates, so a treatment spanning a new year adds
	 * both years, while a year found in both columns appears once.
	 */
	public List queryYears(Context context, String personId){
		AppDbHelper dbHelper = new AppDbHelper(context);
		SQLiteDatabase db = null;
		List<String> years = new ArrayList<String>();
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getReadableDatabase();
			// strftime returns NULL for an empty or unparseable date, such as the empty cu_endtime
			// of an open treatment, and the outer where clause removes those.
			Cursor cr = db.rawQuery("select * from ( "
					+ "select strftime('%Y',cu_starttime) as date from sicktreat where personid = ? group by strftime('%Y',cu_starttime) "
					+ "union "
					+ "select strftime('%Y',cu_endtime) as date from sicktreat where personid = ? group by strftime('%Y',cu_endtime) "
					+ ") where date is not null order by date asc", new String[]{personId, personId});
			if (cr != null) {
				while (cr.moveToNext()) {
					years.add(cr.getString(0));
				}
			}
			cr.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return years;
	}
	
	/**
	 * Returns the distinct non-empty values of one sicktreat column. A valid identifier that names
	 * no column makes SQLite throw, and the error is printed while the empty list is returned.
	 */
	public List queryDistinct(Context context, String column) {
		AppDbHelper dbHelper = new AppDbHelper(context);
		SQLiteDatabase db = null;
		List<String> values = new ArrayList<String>();
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getReadableDatabase();
			// Column names cannot be bound as parameters, so only plain identifiers are accepted.
			if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				// Returning from inside the try still runs the finally block, so the
				// already-opened database is closed.
				return values;
			}
			// GROUP BY yields one row per distinct value. The alias data lets the lookup below
			// work whatever column was asked for.
			Cursor cr = db.rawQuery("select " + column + " as data from sicktreat GROUP BY "+ column, null);
			if (cr != null) {
				while (cr.moveToNext()) {
					String data = cr.getString(cr.getColumnIndex("data"));
					// NULL and empty strings are left out of the result.
					if(data!=null&&!data.equals("")) values.add(data);
				}
			}
			cr.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return values;
	}
	
	/**
	 * Like queryDistinct, but over sicktreat_drug and only for rows whose ifscan equals '0'. Drugs
	 * with any other scan flag contribute no values.
	 */
	public List queryDrugColumnValues(Context context, String column) {
		AppDbHelper dbHelper = new AppDbHelper(context);
		SQLiteDatabase db = null;
		List<String> values = new ArrayList<String>();
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getReadableDatabase();
			// Column names cannot be bound as parameters, so only plain identifiers are accepted.
			if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				return values;
			}
			Cursor cr = db.rawQuery("select " + column + " as data from sicktreat_drug where ifscan='0' GROUP BY "+ column, null);
			if (cr != null) {
				while (cr.moveToNext()) {
					String data = cr.getString(cr.getColumnIndex("data"));
					if(data!=null&&!data.equals("")) values.add(data);
				}
			}
			cr.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return values;
	}

	/**
	 * Replaces one person's rows in sickfee_ratio in the same way saveSickRatio does, storing each
	 * Measurement's value as sickfee. An empty list leaves the old rows, and failures are
	 * swallowed.
	 */
	public void saveFeeRatio(Context context, ArrayList listData, String personId){
		AppDbHelper dbHelper = new AppDbHelper(context);
        try {
        	dbHelper.prepareDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase(); 
            String userId = "";
            if(UserSession.getInstance().getUserId() != null) userId = UserSession.getInstance().getUserId();
            if(!"".equals(personId+"")&&listData.size() != 0){
            	db.delete("sickfee_ratio","personid=?", new String[]{personId});
        		for(int i = 0; i < listData.size(); i++){
        			db.execSQL("insert into sickfee_ratio(userid,personid, sicktype,sickfee) values(?,?,?,?)" ,  
        					new Object[]{userId, personId, ((Measurement) listData.get(i)).getLabel(), ((Measurement) listData.get(i)).getValue()});
        		}
            }
			db.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Same replace-by-person-and-year flow as saveResults, but for sicktreat_fee with Double
	 * arrays. A null element fails on unboxing, and that failure is swallowed.
	 */
	public void saveFeeResults(Context context, ArrayList listData, List ytitle, String personId, int year){
		AppDbHelper dbHelper = new AppDbHelper(context);
		try {
        	dbHelper.prepareDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase(); 
            String userId = "";
            if(UserSession.getInstance().getUserId() != null) userId = UserSession.getInstance().getUserId();
            if(!"".equals(personId+"")&&listData.size() != 0){
            	db.execSQL("delete from sicktreat_fee where personid=? and year=?",
            			new String[] { personId, String.valueOf(year) });
        		for(int i = 0; i < listData.size(); i++){
        			// Each monthly amount is rounded to two decimals through Math.round(x * 100) /
        			// 100.0. For example, 3.14159 becomes 314.159, rounds to 314 and is stored as
        			// 3.14.
        			db.execSQL("insert into sicktreat_fee(userid,personid, sicktype,mon1,mon2,mon3,mon4,mon5,mon6,mon7,mon8,mon9,mon10,mon11,mon12,year) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ,  
        					new Object[]{userId, personId, ytitle.get(i), Math.round(((Double[]) listData.get(i))[0] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[1] * 100) / 100.0, 
        					Math.round(((Double[]) listData.get(i))[2] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[3] * 100) / 100.0, 
        						Math.round(((Double[]) listData.get(i))[4] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[5] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[6] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[7] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[8] * 100) / 100.0, 
        						Math.round(((Double[]) listData.get(i))[9] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[10] * 100) / 100.0, Math.round(((Double[]) listData.get(i))[11] * 100) / 100.0, year});
        		}
            }
			db.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns every sicktreat_result row for all people and years, read by position. If the table
	 * lists id, userid, personid and sicktype before mon1 to mon12, sicktype lands in location and
	 * the twelve months land in weather through minHeartRate. Any later column, such as year, is
	 * not read.
	 */
	public List queryResults(Context context){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sicktreat_result ",
					null);
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType((cursor.getString(2)));
					run.setLocation((cursor.getString(3)));
					run.setWeather((cursor.getString(4)));
					run.setDevice((cursor.getString(5)));
					run.setSource((cursor.getString(6)));
					run.setVersion((cursor.getString(7)));
					run.setNote((cursor.getString(8)));
					run.setTag((cursor.getString(9)));
					run.setExtra((cursor.getString(10)));
					run.setDataKey((cursor.getString(11)));
					run.setDataValue((cursor.getString(12)));
					run.setAvgHeartRate((cursor.getString(13)));
					run.setMaxHeartRate((cursor.getString(14)));
					run.setMinHeartRate((cursor.getString(15)));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Same positional mapping as queryResults, applied to the monthly fee table, so the twelve
	 * fields hold the rounded amounts saved by saveFeeResults.
	 */
	public List queryFees(Context context){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sicktreat_fee ",
					null);
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType((cursor.getString(2)));
					run.setLocation((cursor.getString(3)));
					run.setWeather((cursor.getString(4)));
					run.setDevice((cursor.getString(5)));
					run.setSource((cursor.getString(6)));
					run.setVersion((cursor.getString(7)));
					run.setNote((cursor.getString(8)));
					run.setTag((cursor.getString(9)));
					run.setExtra((cursor.getString(10)));
					run.setDataKey((cursor.getString(11)));
					run.setDataValue((cursor.getString(12)));
					run.setAvgHeartRate((cursor.getString(13)));
					run.setMaxHeartRate((cursor.getString(14)));
					run.setMinHeartRate((cursor.getString(15)));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Returns every sickfee_ratio row. sicktype goes into location and sickfee, at position 4,
	 * into steps.
	 */
	public List queryFeeRatios(Context context){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select * from sickfee_ratio",
					null);
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(0));
					run.setDurationMinutes(cursor.getInt(1));
					run.setSportType((cursor.getString(2)));
					run.setLocation((cursor.getString(3)));
					run.setSteps((cursor.getString(4)));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Returns one entry per calendar month in which the person has treatments starting inside the
	 * range. The two-digit month text goes into userId and the fee total into steps. Months with
	 * no treatments produce no entry. Because rows are grouped by month number alone, a range
	 * longer than a year merges the same month of different years into one entry.
	 */
	public List queryMonthlyFees(Context context, String startDate, String endDate, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("SELECT strftime('%m',cu_starttime),sum(fee) FROM sicktreat Where personid=? and cu_starttime>=? and cu_starttime <=? group by strftime('%m',cu_starttime) ORDER BY cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(startDate), String.valueOf(endDate)});
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setUserId(cursor.getString(0));
					run.setSteps(cursor.getString(1));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}

	/**
	 * Same monthly fee totals as queryMonthlyFees, limited to one disease type. Each total is also
	 * printed to standard output.
	 */
	public List queryMonthlyFeesByDisease(Context context, String startDate, String endDate, String diseaseType, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("SELECT strftime('%m',cu_starttime),sum(fee) FROM sicktreat Where personid=? and cu_starttime>=? and cu_starttime <=? and diseasetype =? group by strftime('%m',cu_starttime) ORDER BY cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(startDate), String.valueOf(endDate), String.valueOf(diseaseType)});
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setUserId(cursor.getString(0));
					run.setSteps(cursor.getString(1));
					System.out.println("fee = " + run.getSteps());
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Unlike queryDiseaseTypes, only treatments whose start date falls inside the range count
	 * here. A treatment that began earlier and is still running adds no type.
	 */
	public List queryDiseaseTypesByRange(Context context, String startDate, String endDate, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("select diseasetype from sicktreat where personid = ? and cu_starttime>=? and cu_starttime<=? GROUP BY diseasetype ORDER BY diseasetype,cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(startDate), String.valueOf(endDate)});
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					listData.add(cursor.getString(cursor.getColumnIndex("diseasetype")));
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Returns the person's individual treatments of one disease type that start inside the range.
	 * Disease type goes into endTime and fee into steps, so callers can list the amounts behind
	 * queryMonthlyFeesByDisease.
	 */
	public List queryFeeByDisease(Context context, String startDate, String endDate, String diseaseType, String personId){
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		List listData = new ArrayList();
		SQLiteDatabase db = null;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			// Filters on the start date only, so a treatment that began before startDate is excluded
			// even if it was still running.
			cursor = db.rawQuery("SELECT id,cu_starttime,diseasetype,fee FROM sicktreat Where personid=? and diseasetype=? and cu_starttime>=? and cu_starttime <=? ORDER BY cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(diseaseType), String.valueOf(startDate), String.valueOf(endDate) });
	        if (cursor != null) {
				while (cursor.moveToNext()) {
					ExerciseRecord run = new ExerciseRecord();
					run.setRecordId(cursor.getInt(cursor.getColumnIndex("id")));
					run.setStartTime(cursor.getString(cursor.getColumnIndex("cu_starttime")));
					run.setEndTime(cursor.getString(cursor.getColumnIndex("diseasetype")));
					run.setSteps(cursor.getString(cursor.getColumnIndex("fee")));
					listData.add(run);
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return listData;
	}
	
	/**
	 * Totals the fees of the person's treatments that start inside the range. The aggregate
	 * returns exactly one row, so the loop adds once. With no matching rows SUM gives NULL, which
	 * Android's SQLite cursor reads as 0, so the result is 0.0. Errors are printed and also leave
	 * 0.0.
	 */
	public double sumFee(Context context, String startDate, String endDate, String personId) {
		Cursor cursor = null;
		AppDbHelper dbHelper = new AppDbHelper(context);
		SQLiteDatabase db = null;
		double data = 0.0;
		try {
			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery("SELECT SUM(fee) feesum FROM sicktreat Where personid=? and cu_starttime>=? and cu_starttime <=? ORDER BY cu_starttime asc",
					new String[] { String.valueOf(personId), String.valueOf(startDate), String.valueOf(endDate)});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					data += cursor.getDouble(cursor.getColumnIndex("feesum"));
				}
			} else {
				data = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return data;
	}

	/** The signed-in user's id, "" when nobody is signed in. */
	private String userId() {
		String userId = UserSession.getInstance().getUserId();
		// insertTreat and updateTreat write this value to userid. The save methods repeat the same
		// null check inline.
		return userId == null ? "" : userId;
	}
}

/*
 * Uploads treatment records. onStartCommand passes the logged-in user id, or "" when nobody is
 * logged in, to SicktreatUploader on a new thread, and SicktreatSyncHandler handles the reply on
 * the main thread. The static converters turn one record's images or drugs into JSON arrays with
 * any Context, and the package-private build methods call them with this service.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.model.ExerciseRecord;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Uploads the signed-in user's treatment records, with their images and drugs, on a worker thread. */
public class SicktreatHttpService extends Service {
	SickTreatDao database = new SickTreatDao();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Handler handler = new SicktreatSyncHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String userId = UserSession.getInstance().getUserId();
		// A missing user becomes "", so the uploader never receives null.
		new Thread(new SicktreatUploader(this, userId == null ? "" : userId)).start();
		return START_NOT_STICKY;
	}

	JSONArray buildImgList(int recordId) {
		return imagesToJson(this, recordId);
	}

	JSONArray buildDrugList(int recordId) {
		return drugsToJson(this, recordId);
	}

	/**
	 * Returns an empty array when there are no rows. If a row fails, for example on a null create
	 * time, it returns the rows built so far.
	 */
	public static JSONArray imagesToJson(Context context, int recordId) {
		List list = new SickTreatDao().queryImages(context.getApplicationContext(), recordId);
		// Each call makes its own formatter, so concurrent calls share no SimpleDateFormat state.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray rows = new JSONArray();
		try {
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// The query returns ExerciseRecord objects whose getters carry the image
					// columns: recordId is the id, stepsPerMinute the sickid and totalCalories the
					// imgpath.
					ExerciseRecord image = (ExerciseRecord) list.get(i);
					JSONObject row = new JSONObject();
					row.put("id", image.getRecordId());
					row.put("sickid", image.getStepsPerMinute());
					row.put("imgpath", image.getTotalCalories());
					// Only the day is kept, as yyyy-MM-dd; a null create time throws here and ends
					// the loop.
					row.put("createdt", dateFormat.format(image.getCreateTime()));
					rows.put(row);
				}
			}
			return rows;
		} catch (Exception e) {
			e.printStackTrace();
			return rows;
		}
	}

	/**
	 * Same contract as imagesToJson: empty when there are no drugs, partial if a row fails.
	 */
	public static JSONArray drugsToJson(Context context, int recordId) {
		List drugList = new SickTreatDao().queryDrugs(context.getApplicationContext(), recordId);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray rows = new JSONArray();
		try {
			if (drugList.size() > 0) {
				for (int i = 0; i < drugList.size(); i++) {
					// Drug rows use ExerciseRecord too: pace holds drugname, elevation drugnorm,
					// cadence productionunit, totalTime barcode and type ifscan, besides id and
					// sickid as for images.
					ExerciseRecord drug = (ExerciseRecord) drugList.get(i);
					JSONObject row = new JSONObject();
					row.put("id", drug.getRecordId());
					row.put("sickid", drug.getStepsPerMinute());
					row.put("drugname", drug.getPace());
					row.put("drugnorm", drug.getElevation());
					row.put("productionunit", drug.getCadence());
					row.put("barcode", drug.getTotalTime());
					row.put("ifscan", drug.getType());
					// Day-only format, as for images; a failing row is dropped together with every
					// row after it, while earlier rows stay in the array.
					row.put("createdt", dateFormat.format(drug.getCreateTime()));
					rows.put(row);
				}
			}
			return rows;
		} catch (Exception e) {
			e.printStackTrace();
			return rows;
		}
	}
}

/*
 * Reads sick-result records as ExerciseRecord through queryResults, builds a row of twelve monthly
 * values per record and posts them under sickresultList to the uploadSickresult endpoint. Nothing
 * is sent when there are no records. The service supplies the database, context and the handler
 * that receives the reply.
 */
package com.norlavo.base.service;

import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.work.model.ExerciseRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SickResultUploader implements Runnable {

	final SickResultHttpService service;

	SickResultUploader(SickResultHttpService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The query runs outside the try, so an exception from it leaves run uncaught.
		List list = service.database
				.queryResults(service.getApplicationContext());
		// Prints the record count before any upload, e.g. size=0 when nothing will be sent.
		System.out.println("size="+list.size());
		try {
			// With no records no request is queued at all.
			if (list.size() > 0) {
				JSONObject payload = new JSONObject();
				JSONArray rows = new JSONArray();
				for (int i = 0; i < list.size(); i++) {
					JSONObject row = new JSONObject();
					ExerciseRecord record = (ExerciseRecord) list
							.get(i);
					row.put("id", record.getRecordId());
					// personid comes from getSportType and sicktype from getLocation; mon1 to
					// mon12 are then filled from the same twelve getters, in the same order, as
					// the sick-fee upload.
					row.put("personid", record.getSportType());
					row.put("sicktype", record.getLocation());
					row.put("mon1", record.getWeather());
					row.put("mon2", record.getDevice());
					row.put("mon3", record.getSource());
					row.put("mon4", record.getVersion());
					row.put("mon5", record.getNote());
					row.put("mon6", record.getTag());
					row.put("mon7", record.getExtra());
					row.put("mon8", record.getDataKey());
					row.put("mon9", record.getDataValue());
					row.put("mon10", record.getAvgHeartRate());
					row.put("mon11", record.getMaxHeartRate());
					row.put("mon12", record.getMinHeartRate());
					rows.put(row);
				}

				payload.put("sickresultList", rows);
				List params = new ArrayList();
				Map map = new HashMap();
				map.put("list", payload.toString());
				params.add(map);
				RequestQueue.add(new HttpRequest(
						service.handler,
						"hslogin/uploadSickresult.action?", null, params));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

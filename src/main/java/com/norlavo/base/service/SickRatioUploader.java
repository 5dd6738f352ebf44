/*
 * Reads sick-ratio records as ExerciseRecord through queryRatios and posts them under
 * sickratioList to the uploadSickratio endpoint, with the reply going to the service's handler.
 * Even with no records the request is still queued, carrying an empty array.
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

class SickRatioUploader implements Runnable {

	final SickRatioHttpService service;

	SickRatioUploader(SickRatioHttpService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The query runs outside the try, so an exception from it leaves run uncaught.
		List list = service.database
				.queryRatios(service.getApplicationContext());
		JSONObject payload = new JSONObject();
		JSONArray rows = new JSONArray();
		try {
			// With no records the loop is skipped, yet the request below is still sent.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject row = new JSONObject();
					ExerciseRecord record = (ExerciseRecord) list
							.get(i);
					row.put("id", record.getRecordId());
					// personid is filled from getSportType, sicktype from getLocation and sickdays
					// from getStatus; the server receives this pairing.
					row.put("personid", record.getSportType());
					row.put("sicktype", record.getLocation());
					row.put("sickdays", record.getStatus());
					rows.put(row);
				}
			}
			payload.put("sickratioList", rows);
			List params = new ArrayList();
			Map map = new HashMap();
			map.put("list", payload.toString());
			params.add(map);
			RequestQueue.add(new HttpRequest(
					service.handler,
					"hslogin/uploadSickratio.action?", null, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

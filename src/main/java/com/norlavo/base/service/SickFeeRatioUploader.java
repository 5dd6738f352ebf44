/*
 * Reads fee-ratio records as ExerciseRecord through queryFeeRatios and posts them under
 * feeratioList to the uploadFeeratio endpoint, with the reply going to the service's handler. Even
 * with no records the request is still queued, carrying an empty array.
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

class SickFeeRatioUploader implements Runnable {

	final SickFeeRatioHttpService service;

	SickFeeRatioUploader(SickFeeRatioHttpService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The query runs outside the try, so an exception from it leaves run uncaught.
		List list = service.database
				.queryFeeRatios(service.getApplicationContext());
		JSONObject payload = new JSONObject();
		JSONArray rows = new JSONArray();
		try {
			// With no records the loop is skipped, yet the request below is still sent.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject row = new JSONObject();
					ExerciseRecord record = (ExerciseRecord) list
							.get(i);
					// Keys are filled from getters with other names: personid from getSportType,
					// sicktype from getLocation, fee from getSteps; this pairing is what the
					// server receives.
					row.put("id", record.getRecordId());
					row.put("personid", record.getSportType());
					row.put("sicktype", record.getLocation());
					row.put("fee", record.getSteps());
					rows.put(row);
				}
			}
			payload.put("feeratioList", rows);
			List params = new ArrayList();
			Map map = new HashMap();
			map.put("list", payload.toString());
			params.add(map);
			RequestQueue.add(new HttpRequest(
					service.handler,
					"hslogin/uploadFeeratio.action?", null, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

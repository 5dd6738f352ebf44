/*
 * Reads sick-fee records as ExerciseRecord through queryFees, builds a row of twelve monthly
 * values per record and posts them under sickfeelist to the uploadSickfee endpoint. Nothing is
 * sent when there are no records. The service supplies the database, context and the handler that
 * receives the reply.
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

class SickFeeUploader implements Runnable {

	final SickFeeHttpService service;

	SickFeeUploader(SickFeeHttpService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The query runs outside the try, so an exception from it leaves run uncaught.
		List list = service.database
				.queryFees(service.getApplicationContext());
		try {
			// With no records no request is queued at all, unlike the fee-ratio and ratio
			// uploaders, which send an empty array.
			if (list.size() > 0) {
				JSONObject payload = new JSONObject();
				JSONArray rows = new JSONArray();
				for (int i = 0; i < list.size(); i++) {
					JSONObject row = new JSONObject();
					ExerciseRecord record = (ExerciseRecord) list
							.get(i);
					row.put("id", record.getRecordId());

					// personid comes from getSportType and sicktype from getLocation; mon1 to
					// mon12 are then filled in order from twelve getters of other names, and the
					// server receives this key-to-getter pairing.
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

				// The list key here is lower-case sickfeelist.
				payload.put("sickfeelist", rows);
				List params = new ArrayList();
				Map map = new HashMap();
				map.put("list", payload.toString());
				params.add(map);
				RequestQueue.add(new HttpRequest(
						service.handler,
						"hslogin/uploadSickfee.action?", null, params));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

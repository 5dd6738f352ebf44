/*
 * Reads the treatment records that queryByUserId returns for the condition given at construction
 * and builds one row per record, nesting that record's image and drug lists taken from the
 * service. All rows go under sickList in one request to ApiUrls.UPLOAD_SICKTREAT, and the reply
 * goes to the service's handler. The request is queued even when no records match.
 */
package com.norlavo.base.service;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.work.model.ExerciseRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SicktreatUploader implements Runnable {

	final SicktreatHttpService service;

	SicktreatUploader(SicktreatHttpService service,
			String condition) {
		this.service = service;
		this.condition = condition;
	}

	/**
	 * Fixed per instance, so a different condition needs a new uploader.
	 */
	private final String condition;

	@Override
	public void run() {
		// The query runs outside the try, so an exception from it leaves run uncaught.
		List list = service.database.queryByUserId(service.getApplicationContext(),
				condition);
		JSONObject payload = new JSONObject();
		JSONArray rows = new JSONArray();
		try {
			// With no matches the loop is skipped, and a request with an empty sickList array is
			// still sent.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject row = new JSONObject();
					ExerciseRecord record = (ExerciseRecord) list.get(i);
					row.put("id", record.getRecordId());
					row.put("personid", record.getSportType());
					// Only the creation time is formatted with the service's dateFormat; the other
					// values are sent as the getters return them.
					row.put("createdt",
							service.dateFormat.format(record.getCreateTime()));
					row.put("custartdt", record.getStartTime());
					row.put("curetype", record.getDistance());
					row.put("diseasetype", record.getEndTime());
					row.put("fee", record.getSteps());
					row.put("note", record.getCalories());
					row.put("cuenddt", record.getHeartRate());
					row.put("treateffect", record.getSpeed());
					row.put("ifremide", record.getWeight());
					row.put("hospital", record.getHeight());
					row.put("department", record.getAge());
					row.put("doctor", record.getGender());
					row.put("other", record.getRemark());
					// month is filled from getUserId; as in the other uploaders, keys and getter
					// names differ, and the server receives this pairing.
					row.put("month", record.getUserId());
					// 拼凑处方和图片
					row.put("imgList",
							service.buildImgList(record.getRecordId()));
					// Both nested lists are built by the service from the record id; an exception
					// from either abandons the whole upload in the catch.
					row
							.put("drugList", service.buildDrugList(record.getRecordId()));
					// Every row is marked "insert", whatever its earlier upload state.
					row.put("flag", "insert");
					rows.put(row);
				}
			}
			payload.put("sickList", rows);
			List params = new ArrayList();
			Map map = new HashMap();
			map.put("list", payload.toString());
			params.add(map);
			RequestQueue.add(new HttpRequest(
					service.handler, ApiUrls.UPLOAD_SICKTREAT, null, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

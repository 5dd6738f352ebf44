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

/**
 * Uploads the sick treatment records selected by condition, each record with its image and drug
 * lists attached.
 */
class SicktreatUploader implements Runnable {

	final SicktreatHttpService service;

	SicktreatUploader(SicktreatHttpService sicktreathttpservice,
			String condition) {
		this.service = sicktreathttpservice;
		this.condition = condition;
	}

	private final String condition;

	@Override
	public void run() {
		// Runs outside the try, so an exception from this query is not caught by run().
		List list = service.database.querySickTreats(service.getApplicationContext(),
				condition);
		JSONObject jsonobject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		try {
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject jsonobject1 = new JSONObject();
					ExerciseRecord Apnea = (ExerciseRecord) list.get(i);
					jsonobject1.put("id", (Apnea.getRecordId()));
					jsonobject1.put("personid", (Apnea.getSportType()));
					// If formatting fails for one record, the whole batch is abandoned through the
					// catch below.
					jsonobject1.put("createdt",
							service.dateFormat.format(Apnea.getCreateTime()));
					jsonobject1.put("custartdt", (Apnea.getStartTime()));
					jsonobject1.put("curetype", (Apnea.getDistance()));
					jsonobject1.put("diseasetype", (Apnea.getEndTime()));
					jsonobject1.put("fee", (Apnea.getSteps()));
					jsonobject1.put("note", (Apnea.getCalories()));
					jsonobject1.put("cuenddt", (Apnea.getHeartRate()));
					jsonobject1.put("treateffect", (Apnea.getSpeed()));
					jsonobject1.put("ifremide", (Apnea.getWeight()));
					jsonobject1.put("hospital", (Apnea.getHeight()));
					jsonobject1.put("department", (Apnea.getAge()));
					jsonobject1.put("doctor", (Apnea.getGender()));
					jsonobject1.put("other", (Apnea.getRemark()));
					jsonobject1.put("month", (Apnea.getUserId()));
					// 拼凑处方和图片
					jsonobject1.put("imgList",
							service.buildImgList(Apnea.getRecordId()));
					// Both the image list and the drug list are looked up by getRecordId(), the
					// same value that is sent as id.
					jsonobject1
							.put("drugList", service.buildDrugList(Apnea.getRecordId()));
					jsonobject1.put("flag", "insert");
					jsonarray.put(jsonobject1);
				}
			}
			// sickList is posted to ApiUrls.UPLOAD_SICKTREAT even when it is empty.
			jsonobject.put("sickList", jsonarray);
			List list2 = new ArrayList();
			Map map = new HashMap();
			map.put("list", jsonobject.toString());
			list2.add(map);
			String url =ApiUrls.UPLOAD_SICKTREAT;
			RequestQueue.execute(new HttpRequest(
					service.handler, url, null, list2));
		} catch (Exception jsonexception) {
			jsonexception.printStackTrace();
		}
	}

}

/*
 * Reads every person record from the service's database, turns each into a JSON row and queues one
 * HTTP request that posts all rows to the insert-person endpoint. The runnable holds its owning
 * PersonHttpService and takes the database, application context, date formatter and handler from
 * it. The handler goes into the request, so the server's reply is delivered there, not back here.
 * Any exception inside run is printed and ends the run; if it comes before RequestQueue.add,
 * nothing is sent.
 */
package com.norlavo.base.service;

import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.work.model.PersonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传个人资料
 */
class PersonUploader implements Runnable {
    /**
     * Owning service; its database, dateFormat and handler fields are read afresh on each run.
     */
    final PersonHttpService service;

    PersonUploader(PersonHttpService service) {
        this.service = service;
    }

    @Override
    public void run() {

        try {
            // Raw list whose elements are cast to PersonInfo for every field, so one element of
            // another type throws ClassCastException and abandons the whole upload.
            List list = service.database.queryAll(service.getApplicationContext());
            JSONObject payload = new JSONObject();
            JSONArray rows = new JSONArray();
            // With an empty list the loop adds no rows, but a request carrying an empty personlist
            // array is still queued.
            for (int i = 0; i < list.size(); i++) {
                JSONObject row = new JSONObject();
                row.put("id", ((PersonInfo) list.get(i)).getPersonId());
                row.put("equipmentId", ((PersonInfo) list.get(i)).getEquipmentId());
                row.put("name", ((PersonInfo) list.get(i)).getName());
                row.put("sex", ((PersonInfo) list.get(i)).getSex());
                row.put("birth", ((PersonInfo) list.get(i)).getBirth());
                row.put("agegroup", ((PersonInfo) list.get(i)).getAgeGroup());
                row.put("agegroupname", ((PersonInfo) list.get(i)).getAgeGroupName());
                row.put("imgpath", ((PersonInfo) list.get(i)).getHeadImage());
                row.put("imgsrc", ((PersonInfo) list.get(i)).getImgSrc());
                row.put("height", ((PersonInfo) list.get(i)).getHeight());
                row.put("weight", ((PersonInfo) list.get(i)).getWeight());
                // Only the record time goes through the service's shared dateFormat, so the server
                // gets it as text in that pattern.
                row.put("createdate", service.dateFormat.format(((PersonInfo) list.get(i)).getRecordTime()));
                row.put("lastmensesdate", ((PersonInfo) list.get(i)).getMensesDate());
                // isshared is filled from the public sequence field rather than from a getter.
                row.put("isshared", ((PersonInfo) list.get(i)).sequence);
                rows.put(row);
            }
            payload.put("personlist", rows);
            // The whole payload travels as one parameter: a single map whose "list" entry holds
            // the JSON text, e.g. {"list": "{\"personlist\":[{...},{...}]}"} for two people.
            List params = new ArrayList();
            Map map = new HashMap();
            map.put("list", payload.toString());
            params.add(map);
            RequestQueue.add(new HttpRequest(service.handler, "hslogin/insertPersoninfo.action?", null, params));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}

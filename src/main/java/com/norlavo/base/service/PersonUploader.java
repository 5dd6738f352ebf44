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
    final PersonHttpService service;

    PersonUploader(PersonHttpService personhttpservice) {
        service = personhttpservice;
    }

    /**
     * Reads every stored person and queues one request whose only form field, "list", holds
     * {"personlist": [...]} as JSON text. The reply is delivered to service.handler.
     */
    @Override
    public void run() {

        // Any exception is printed and the whole batch is dropped, including one from a single
        // record inside the loop. Nothing here retries.
        try {
            List list = service.database.queryAll(service.getApplicationContext());
            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            // An empty table still sends an empty personlist, because there is no size check here.
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonobject1 = new JSONObject();
                // JSON keys and getter names do not match one to one, so renaming a getter leaves
                // the key unchanged. Move a key and its getter together.
                jsonobject1.put("id", ((PersonInfo) list.get(i)).getPersonId());
                jsonobject1.put("equipmentId", ((PersonInfo) list.get(i)).getEquipmentId());
                jsonobject1.put("name", ((PersonInfo) list.get(i)).getName());
                jsonobject1.put("sex", ((PersonInfo) list.get(i)).getSex());
                jsonobject1.put("birth", ((PersonInfo) list.get(i)).getBirth());
                jsonobject1.put("agegroup", ((PersonInfo) list.get(i)).getAgeGroup());
                jsonobject1.put("agegroupname", ((PersonInfo) list.get(i)).getAgeGroupName());
                jsonobject1.put("imgpath", ((PersonInfo) list.get(i)).getHeadImage());
                jsonobject1.put("imgsrc", ((PersonInfo) list.get(i)).getImgSrc());
                jsonobject1.put("height", ((PersonInfo) list.get(i)).getHeight());
                jsonobject1.put("weight", ((PersonInfo) list.get(i)).getWeight());
                // Uses the service's shared dateFormat, so the service decides the output pattern.
                jsonobject1.put("createdate", service.dateFormat.format(((PersonInfo) list.get(i)).getRecordTime()));
                jsonobject1.put("lastmensesdate", ((PersonInfo) list.get(i)).getMensesDate());
                jsonobject1.put("isshared", ((PersonInfo) list.get(i)).sequence);
                jsonarray.put(jsonobject1);
            }
            jsonobject.put("personlist", jsonarray);
            List list2 = new ArrayList();
            Map map = new HashMap();
            map.put("list", jsonobject.toString());
            list2.add(map);
            RequestQueue.execute(new HttpRequest(service.handler, "hslogin/insertPersoninfo.action?", null, list2));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Handles the afinal HTTP reply to a version check. The body is wrapped as {"JSON": body}, read
 * back as a string and parsed again to get msg. That value either opens the update dialog with
 * apkpath or shows a toast.
 */
package com.norlavo.work.fragment;

import com.norlavo.work.store.VersionHelper;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
class VersionCheckCallback extends AjaxCallBack {
    final PersonalFragment fragment;

    VersionCheckCallback(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        if (obj != null) {
            // For example, the body {"msg":"x"} becomes {"JSON":{"msg":"x"}}, and
            // getString("JSON") then yields the inner object's text for the second parse.
            obj = "{\"JSON\":" + obj + "}";
            try {
                JSONObject jObject = new JSONObject((String) obj);
                String results = jObject.getString("JSON");
                JSONObject result = new JSONObject(results);

                String result_msg = result.getString("msg");

                // An unlisted msg value, or a body that is not valid JSON, shows nothing; parse
                // errors are only printed.
                if ("to_update_version".equals(result_msg)) {
                    String path = result.getString("apkpath");
                    VersionHelper.showUpdateDialog(fragment.context, path);
                } else if ("not_update_version".equals(result_msg)) {
                    fragment.showToast("已经是最新版本!");
                } else if ("query_version_faild".equals(result_msg)) {
                    fragment.showToast("版本信息查询失败!");
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int code, String message) {
        super.onFailure(error, code, message);
        // Network failures show the same toast as a query_version_faild reply, so the user cannot
        // tell the two apart.
        fragment.showToast("版本信息查询失败!");
    }
}

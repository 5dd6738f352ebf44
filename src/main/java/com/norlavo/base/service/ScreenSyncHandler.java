/*
 * Handles the server's reply to a screen-record upload on the handler's thread. Only message code
 * 200 is acted on: the body is decoded, parsed as JSON and its msg value printed as an error,
 * failure or success line with the record count. Codes 404, 100 and every other code fall through
 * with no action.
 */
package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.ResponseDecoder;
import com.norlavo.base.database.MessageBodyHelper;

import org.json.JSONObject;

class ScreenSyncHandler extends Handler {

    final ScreenHttpService service;

    ScreenSyncHandler(ScreenHttpService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 404:
                break;

            case 100:
                break;

            case 200:
                try {
                    // An empty body ends handling before decoding; the check goes through
                    // MessageBodyHelper.toText while the parse below casts obj straight to String.
                    if ("".equals(MessageBodyHelper.toText(message.obj))) {
                        break;
                    }
                    JSONObject reply = new JSONObject(ResponseDecoder.decode((String) message.obj));
                    // getString throws when msg or recordnum is missing, and the empty catch then
                    // ends handling silently. A reply {"msg":"succ","recordnum":"3"} prints the
                    // success line with 3.
                    String msg = reply.getString("msg");
                    String recordNum = reply.getString("recordnum");
                    // Any msg other than err, fail or succ prints nothing.
                    if ("err".equals(msg))
                        System.out.println("同步数据到服务器异常!");
                    else
                    if ("fail".equals(msg))
                        System.out.println("同步数据到服务器失败!");
                    else
                    if ("succ".equals(msg))
                        System.out.println((new StringBuilder("同步")).append(recordNum).append("条记录到服务器成功!").toString());
                }
                catch (Exception exception) {
                }
                break;
        }
    }
}

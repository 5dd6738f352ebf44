/*
 * Reads the server's answer to a device info upload and only logs the outcome to standard output.
 * It holds an IndexLocationCallback as owner, which handleMessage never reads. A 200 message
 * carries an encoded string in msg.obj. ResponseDecoder decodes it, the result is parsed as JSON,
 * and the msg flag picks one of three log lines.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.MessageBodyHelper;
import com.norlavo.base.database.ResponseDecoder;

import org.json.JSONObject;

	/**
	 * 接收设备信息上传后服务器反馈的数据
	 */
	class DeviceInfoUploadHandler extends Handler {
		final IndexLocationCallback owner;

		DeviceInfoUploadHandler(IndexLocationCallback owner) {
			super();
			this.owner = owner;
		}
	
		/**
		 * Codes 404 and 100 are received but lead to no action.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 404) {
			} else if (msg.what == 100) {
			}
	
			else if (msg.what == 200) {
				try {
					// An empty body ends handling before decoding.
					if ("".equals(MessageBodyHelper.toText(msg.obj))) {
						return;
					}
					// The cast requires msg.obj to be a String. Any other type ends in the catch
					// below.
					String result = ResponseDecoder.decode((String) (msg.obj));
	
					JSONObject obj = new JSONObject(result);
					// Both "msg" and "recordnum" must be present. A missing key, like any decode
					// or parse failure, ends in the empty catch with no output.
					String msgFlag = obj.getString("msg");
					String num = obj.getString("recordnum");
					// Flags other than err, fail and succ log nothing.
					if ("err".equals(msgFlag)) {
						System.out.println("同步数据到服务器异常!");
					} else if ("fail".equals(msgFlag)) {
						System.out.println("同步数据到服务器失败!");
					} else if ("succ".equals(msgFlag)) {
						// The recordnum text is inserted as is. For example, recordnum 12 prints
						// the success line with 12 as the count.
						System.out.println("同步" + num + "条记录到服务器成功!");
					}
				} catch (Exception e) {
	
				}
			}	
		}
	}

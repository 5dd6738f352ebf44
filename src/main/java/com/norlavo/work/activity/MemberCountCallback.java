/*
 * Turns a member card count reply into GoldManageActivity's labels. The JSON field is parsed again
 * and its msg integer becomes the count text, with gold card status for any positive count and
 * ordinary user status otherwise.
 */
package com.norlavo.work.activity;

import org.json.JSONObject;

import com.norlavo.base.database.JsonCallback;

class MemberCountCallback implements JsonCallback {

	final GoldManageActivity activity;

	MemberCountCallback(GoldManageActivity goldManageActivity) {
		this.activity = goldManageActivity;
	}

	@Override
	public void onResult(JSONObject json) {
		try {
			if (json != null) {
				String content = json.getString("JSON");
				JSONObject obj = new JSONObject(content);
				int count = obj.getInt("msg");
				// A zero or negative count is shown as 0; for example -1 displays 0张.
				if (count > 0) {
					this.activity.memberCountText.setText(count + "张");
					this.activity.memberLevelText.setText( "金卡会员");
				} else {
					this.activity.memberCountText.setText(0 + "张");
					this.activity.memberLevelText.setText("普通用户");
				}
				
			}
			// Runs for a null reply too, but a parse error jumps to the catch and skips it.
			this.activity.refreshMemberStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

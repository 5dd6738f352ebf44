/*
 * Receives ranking results on the main thread and writes them into the fragment's ranking labels.
 * Message code 200 carries a JSONObject whose "JSON" string holds the reply; the two other handled
 * codes only show an error toast.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class RankingHandler extends Handler {
	final HealthDataPageFragment fragment;

	RankingHandler(HealthDataPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
			fragment.showToast("找不到服务器访问地址！");
		} else if (msg.what == 100) {
			fragment.showToast("服务器连接失败！");
		} else if (msg.what == 200) {
			JSONObject result = (JSONObject) msg.obj;
			if (result != null) {
				JSONObject JsonData;
				try {
					String JSON = result.getString("JSON");
					JsonData = new JSONObject(JSON);
					String status = JsonData.getString("msg");
					
					// Only the 'succ' status updates text; 'err' and 'fail' leave the labels as
					// they are.
					if ("err".equals(status)) {
						
					} else if ("fail".equals(status)) {
						
					} else if ("succ".equals(status)) {
						// Each ranking sits at a fixed position in the data array: 0 ranking, 1
						// feeranking, 2 screenranking, 3 stepranking; a missing key or short array
						// throws and skips the labels after it.
						String ranking = JsonData.getJSONArray("data").getJSONObject(0).getString("ranking");
						if (fragment.rankingText != null) {
							fragment.rankingText.setText("高于" + ranking + "的用户");
						}
						
						String screenRanking = JsonData.getJSONArray("data").getJSONObject(2).getString("screenranking");
						if (fragment.amountRankingText != null) {
							fragment.amountRankingText.setText("高于" + screenRanking + "的用户");
						}
						
						String feeRanking = JsonData.getJSONArray("data").getJSONObject(1).getString("feeranking");
						if (fragment.feeRankingText != null) {
							fragment.feeRankingText.setText("您的医疗费用高于全国" + feeRanking + "的用户");
						}
						
						String stepRanking = JsonData.getJSONArray("data").getJSONObject(3).getString("stepranking");
						if (fragment.stepRankingText != null) {
							fragment.stepRankingText.setText("高于" + stepRanking + "的用户");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

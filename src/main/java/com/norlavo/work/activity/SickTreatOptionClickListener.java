/*
 * Click listener for the treatment option rows. Each handled row fills the activity's shared
 * choices array and opens a choice dialog that targets that row's text view. Disease types come
 * from the sick helper's names for "20" as a comma-separated list, while the other three rows use
 * fixed option lists.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.yp.hens.activity.R;

class SickTreatOptionClickListener implements View.OnClickListener {
	
	final SickTreatActivity activity;
	SickTreatOptionClickListener(SickTreatActivity sickTreatActivity){
		activity=sickTreatActivity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			
			case R.id.rl_diseasetype:
				String string_define = activity.sickHelper.getNames(activity,
						"20");
				activity.choices = string_define.split(",");
				activity.showChoiceDialog(activity.choices,
						activity.diseaseTypeView, "选择伤病类别");
				break;

			case R.id.rl_curetype:
				activity.choices = new String[] { "医院", "社区门诊", "自行治疗", "无治疗" };
				activity.showChoiceDialog(activity.choices,
						activity.cureTypeView, "选择治疗类型");
				break;

			case R.id.rl_treat_effect:
				activity.choices = new String[] { "更差了", "没效果", "有效果", "非常好" };
				activity.showChoiceDialog(activity.choices,
						activity.effectView, "选择治疗效果自评");
				break;

			case R.id.rl_ifremide:
				activity.choices = new String[] { "是", "否" };
				activity.showChoiceDialog(activity.choices,
						activity.removeRemindView, "是否提醒");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Opens a selection dialog for whichever of four filter rows in HealthDataPageFragment was
 * clicked: sickness year, sickness type, fee year or fee type. Each dialog gets a DialogInterface
 * listener holding this object, through which it reaches and updates the fragment's charts, labels
 * and indexes. Year choices set sickTypeIndex or feeYearIndex, and the type dialogs read the entry
 * at that index, so the categories offered follow the last chosen year.
 */
package com.norlavo.work.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FilterClickListener implements View.OnClickListener {
	final HealthDataPageFragment fragment;

	FilterClickListener(HealthDataPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_sick_year:
			if (fragment.yearList.size() > 0) {
				if (fragment.sickTypeList != null) {
					// dialog参数设置
					AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());  //先得到构造器
					final String[] items = (String[]) fragment.yearList.toArray(new String[1]);
					builder.setTitle("选择年份"); //设置标题
					builder.setItems(items, new YearSelectListener(this, items));
					builder.show();
				}
			}
			break;
		case R.id.rl_sick_type:
			if (fragment.sickTypeList != null) {
				// The titles and value lists are parallel lists in the current year's entry; the
				// dialog opens only when there are at least two categories.
				List titles = (List) ((Map) (fragment.sickTypeList.get(fragment.sickTypeIndex))).get("titles");
				ArrayList values = (ArrayList) ((Map) (fragment.sickTypeList.get(fragment.sickTypeIndex))).get("value");
				if (titles.size() > 1) {
					List newTitles = new ArrayList();
					List newValues = new ArrayList();
					// Rebuilds both lists in step, moving the '健康天数' entry to the front as '健康';
					// e.g. titles [A, 健康天数, B] become [健康, A, B] with the values reordered alike,
					// so a dialog position still indexes the matching Integer[].
					for (int i = 0; i < titles.size(); i++) {
						if (((String) titles.get(i)).equals("健康天数")) {
							newTitles.add(0, "健康");
							newValues.add(0, (Integer[]) values.get(i));
						} else {
							newTitles.add((String) titles.get(i));
							newValues.add((Integer[]) values.get(i));
						}
					}
					final String[] items = (String[]) newTitles.toArray(new String[1]);
					AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());  //先得到构造器
					builder.setTitle("选择类别"); //设置标题
					builder.setItems(items, new SickTypeSelectListener(this, items, newValues));
					builder.show();
				}
			}
			break;
		case R.id.rl_fee_year:
			if (fragment.yearList.size() > 0) {
				if (fragment.feeList != null) {
					// dialog参数设置
					AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());  //先得到构造器
					final String[] items = (String[]) fragment.yearList.toArray(new String[1]);
					builder.setTitle("选择年份"); //设置标题
					builder.setItems(items, new FeeYearSelectListener(this, items));
					builder.show();
				}
			}
			break;
		case R.id.rl_fee_type:
			if (fragment.feeList != null) {
				// Category titles come from the year chosen last, held in feeYearIndex.
				Map feeMap = (Map) fragment.feeList.get(fragment.feeYearIndex);
				if (feeMap.size() > 0) {
					List titles = (List) feeMap.get("titles");
					if (titles.size() > 0) {
						final String[] items = (String[]) titles.toArray(new String[1]);
						AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());  //先得到构造器
						builder.setTitle("选择类别"); //设置标题
						builder.setItems(items, new FeeTypeSelectListener(this, items));
						builder.show();
					}
				}
			}
			
			break;
		default:
			break;
		}
		
	}

}

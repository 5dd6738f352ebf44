/*
 * Step counting settings screen, loaded from R.xml.step_preferences and backed by the default
 * SharedPreferences. onCreate looks up the average step, weight, target step, step mode and
 * slimming ratio preferences, shows their current values as summaries, and gives the three text
 * fields their own key listeners. The target step field belongs in the "step" group only while the
 * step mode is the "自定义" entry, stored as "0". onCreate, onPreferenceChange and onPreferenceClick
 * each add or remove the field to keep that rule. Every change is accepted; the change handler
 * refreshes summaries and the field's visibility.
 */
package com.norlavo.work.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.EditText;

import com.yp.hens.activity.R;

/**
 * 类描述: 计步参数设置<br>
 */
public class StepPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
    /**
     * The keys are read from string resources in onCreate, so the handlers can match them only
     * after onCreate has run.
     */
    private String               avgStepKey;

    private String               weightKey;

    private String               stepModeKey;

    private String               slimmingRatioKey;

    private String               targetStepKey;

    private ListPreference       stepModePreference;

    private ListPreference       slimmingRatioPreference;

    /**
     * Kept as a direct reference so the target step field can be added back after it has been
     * removed from the group.
     */
    private EditTextPreference   targetStepPreference;

    /**
     * Read for the summaries in onCreate and for the stored step mode in onPreferenceClick.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Sets a list preference's summary to the entry label matching newValue; other preference
     * types are left unchanged. findIndexOfValue returns -1 for a value not in the list, and
     * indexing the entries with -1 throws ArrayIndexOutOfBoundsException.
     */
    private void updateListSummary(Preference preference, int epsId, Object newValue)
    {
        if (preference instanceof ListPreference)
        {
            ListPreference listPref = (ListPreference)preference;
            preference.setSummary(listPref.getEntries()[listPref.findIndexOfValue((String)newValue)]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.step_preferences);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        avgStepKey = getString(R.string.et_avgstep);
        targetStepKey = getString(R.string.et_targetstep);
        weightKey = getString(R.string.et_weight);
        EditTextPreference avgStep = (EditTextPreference)findPreference(avgStepKey);
        targetStepPreference = (EditTextPreference)findPreference(targetStepKey);
        EditTextPreference weight = (EditTextPreference)findPreference(weightKey);
        avgStep.setOnPreferenceChangeListener(this);
        // The defaults 3500, 60 and 3500 (those StepActivity uses) only fill the summaries when
        // nothing is stored. They are not written back.
        avgStep.setSummary(sharedPreferences.getString(avgStepKey, "3500"));

        weight.setOnPreferenceChangeListener(this);
        weight.setSummary(sharedPreferences.getString(weightKey, "60"));

        targetStepPreference.setOnPreferenceChangeListener(this);
        targetStepPreference.setSummary(sharedPreferences.getString(targetStepKey, "3500"));

        // 设置输入框按键监听器
        EditText weightEt = weight.getEditText();
        EditText avgStepEt = avgStep.getEditText();
        EditText targetStepEt = targetStepPreference.getEditText();
        // Each text field gets a separate key listener, and each listener is handed this fragment.
        weightEt.setKeyListener(new WeightKeyListener(this));
        avgStepEt.setKeyListener(new AvgStepKeyListener(this));
        targetStepEt.setKeyListener(new TargetStepKeyListener(this));

        stepModeKey = getString(R.string.list_stepmode);

        stepModePreference = (ListPreference)findPreference(stepModeKey);

        stepModePreference.setOnPreferenceChangeListener(this);

        // getEntry returns the label of the stored value, so the summary shows the label rather
        // than the raw value.
        stepModePreference.setSummary(stepModePreference.getEntry());

        stepModePreference.setOnPreferenceClickListener(this);
        // Visibility is decided from the summary label. Only "自定义" keeps the target step field;
        // any other label, or a missing entry that String.valueOf turns into "null", removes it.
        String stepMode = String.valueOf(stepModePreference.getSummary());
        // 进入页面的提示项
        if (!"自定义".equals(stepMode))
        {
            PreferenceGroup stepGroup = (PreferenceGroup)findPreference("step");
            stepGroup.removePreference(findPreference(targetStepKey));
        }
        else
        {
            PreferenceGroup stepGroup = (PreferenceGroup)findPreference("step");
            stepGroup.addPreference(findPreference(targetStepKey));
        }

        slimmingRatioKey = getString(R.string.list_slimmingratio);
        slimmingRatioPreference = (ListPreference)findPreference(slimmingRatioKey);
        slimmingRatioPreference.setOnPreferenceChangeListener(this);
        slimmingRatioPreference.setSummary(slimmingRatioPreference.getEntry());
    }

    /**
     * Runs before the new value is stored, and the final true lets every change be saved. The text
     * fields copy the new value into their summary, while the two lists show the matching entry
     * label.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String key = preference.getKey();
        // 平均步数
        if (key.equals(avgStepKey))
        {
            preference.setSummary(String.valueOf(newValue));
        }
        else
        // 计步模式
        if (key.equals(stepModeKey))
        {
            updateListSummary(preference, R.array.step_list_preference, newValue);
            // The list values are numeric strings: 0 shows the target step field and any other
            // number hides it. A null value becomes -1 and hides it; a non-numeric value throws
            // NumberFormatException.
            int stepMode = Integer.parseInt(newValue == null ? "-1" : (String)newValue);
            if (stepMode== 0)
            {
                // findPreference returns null once the field has left the group. In that case the
                // kept targetStepPreference reference is added back to the "step" category.
                if (findPreference(targetStepKey) != null)
                {
                    PreferenceGroup stepGroup = (PreferenceGroup)findPreference("step");
                    stepGroup.addPreference(findPreference(targetStepKey));
                }
                else
                {
                    PreferenceScreen group = getPreferenceScreen();
                    PreferenceCategory pc = (PreferenceCategory)group.findPreference("step");
                    if (targetStepPreference != null)
                    {
                        pc.addPreference(targetStepPreference);
                    }
                }
            }
            else
            {
                if (findPreference(targetStepKey) != null)
                {
                    PreferenceGroup stepGroup = (PreferenceGroup)findPreference("step");
                    stepGroup.removePreference(findPreference(targetStepKey));
                }
            }
        }
        else
        // 体重
        if (key.equals(weightKey))
        {
            // 设置概要
            preference.setSummary(String.valueOf(newValue));
        }
        else
        // 目标步数
        if (key.equals(targetStepKey))
        {
            preference.setSummary(String.valueOf(newValue));
        }
        else
        // 塑形比例
        if (key.equals(slimmingRatioKey))
        {
            updateListSummary(preference, R.array.slimratio_list_preference, newValue);
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        String key = preference.getKey();
        // Only the step mode preference registers this listener. It re-adds the target step field
        // when the stored mode is "0", the value of the "自定义" entry.
        if (key.equals(stepModeKey))
        {
            String stepMode = getResources().getString(R.string.list_stepmode);

            // Reads the mode stored before this click. The empty default matches no mode, so an
            // unset mode leaves the fields unchanged.
            String stepModeStatus = sharedPreferences.getString(stepMode, "");
            if ("0".equals(stepModeStatus))
            {
                // 添加目标步数组件
                if (findPreference(targetStepKey) != null)
                {
                    PreferenceGroup stepGroup = (PreferenceGroup)findPreference("step");
                    stepGroup.addPreference(findPreference(targetStepKey));
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }
}

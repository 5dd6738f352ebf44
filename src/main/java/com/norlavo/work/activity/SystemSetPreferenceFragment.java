/*
 * System settings screen, loaded from R.xml.systemset_preferences. onCreate registers this
 * fragment as change listener on the lock screen switch and on the care role list, and shows the
 * role list's current entry label as its summary. Every change is accepted and saved. Only a role
 * change updates a summary.
 */
package com.norlavo.work.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.yp.hens.activity.R;

/**
 * 类描述: 系统设置<br>
 */
public class SystemSetPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener
{
    private String             lockscreenKey;

    private String             roleKey;

    private ListPreference     rolePreference;

    /**
     * Sets a list preference's summary to the label matching newValue. A value missing from the
     * list's values gives index -1, and indexing the entries with it throws.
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
        addPreferencesFromResource(R.xml.systemset_preferences);
        lockscreenKey = getString(R.string.lockscreen_switch);
        SwitchPreference lockSwitch = (SwitchPreference)findPreference(lockscreenKey);
        lockSwitch.setOnPreferenceChangeListener(this);

        roleKey = getString(R.string.list_role);
        rolePreference = (ListPreference)findPreference(roleKey);
        rolePreference.setOnPreferenceChangeListener(this);
        rolePreference.setSummary(rolePreference.getEntry());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // Keys are compared with the strings read in onCreate. A lock screen switch change takes
        // the first branch and is simply accepted; a role change refreshes the summary.
        String key = preference.getKey();
        // 锁屏开关设置
        if (key.equals(lockscreenKey))
        {

        }
        else
        // 关爱角色选择
        if (key.equals(roleKey))
        {
            updateListSummary(preference, R.array.entries_list_preference, newValue);
        }
        return true;
    }
}

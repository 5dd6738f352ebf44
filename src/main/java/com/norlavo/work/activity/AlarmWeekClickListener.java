/*
 * Opens ClockSetWeekActivity to pick the repeat weekdays, passing the screen's current alarm in a
 * Bundle and waiting for a result under request code 2.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 类描述: 闹钟设置-重复星期选择-监听器<br>
 */
class AlarmWeekClickListener implements View.OnClickListener
{
    final AlarmSetActivity activity;

    AlarmWeekClickListener(AlarmSetActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ClockSetWeekActivity.class);
        Bundle bundle = new Bundle();
        // The receiving screen must read the alarm back as a Serializable under the key "alarm".
        bundle.putSerializable("alarm", activity.alarm);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2);
    }

}

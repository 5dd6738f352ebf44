/*
 * Refreshes the relation info list on message code 2: it tells personAdapter that its data changed
 * and sets the activity's changed flag. Any other code is ignored.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

class RelationInfosRefreshHandler extends Handler
{
    final RelationInfosActivity activity;

    RelationInfosRefreshHandler(RelationInfosActivity aty)
    {
        activity = aty;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 2:
            activity.personAdapter.notifyDataSetChanged();
            // 标记数据已变化
            activity.changed = true;
            break;
        default:
            break;
        }
    }
}

package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 类描述: 人物信息界面-ListItem长按事件监听器<br>
 */
class RelationInfoLongClickListener implements AdapterView.OnItemLongClickListener
{
    final RelationInfosActivity activity;

    /**
     * 长按列表项构造函数.
     *
     * @param act RelationInfosActivity
     */
    RelationInfoLongClickListener(RelationInfosActivity act)
    {
        activity = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The pressed position is not passed on. Returning true consumes the press, so the list
        // delivers no item click after it.
        Intent intent = new Intent(activity, SharePersonActivity.class);
        activity.startActivity(intent);
        return true;
    }
}

/*
 * Removes one picture from the select-images screen, taking both its bitmap and its file name at
 * the same position, then redraws the grid.
 */
package com.norlavo.work.activity;

import android.view.View;

/**
 * 类描述: 创建选择图片-相册和拍照-删除图片监听器<br>
 */
class DeleteImageClickListener implements View.OnClickListener
{
    final SelectImagesAdapter adapter;

    private final int             position;

    DeleteImageClickListener(SelectImagesAdapter ada, int pos)
    {
        adapter = ada;
        position = pos;
    }

    @Override
    public void onClick(View v)
    {
        // Both lists are trimmed at the same index so that bitmaps and names stay paired. The
        // position was fixed when getView built this listener.
        adapter.activity.images.remove(position);
        adapter.activity.imageNames.remove(position);
        adapter.activity.imageAdapter.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on the add tile of the image grid. Below the limit it opens an ImageSourcePopup
 * over the activity's grid view; at the limit it shows a toast instead.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 类描述: 创建选择图片-相册和拍照-增加图片监听器<br>
 */
class AddImageClickListener implements View.OnClickListener
{
    final SelectImagesAdapter adapter;

    AddImageClickListener(SelectImagesAdapter ada)
    {
        adapter = ada;
    }

    /**
     * With three entries in images, 3 - 1 == 2, so the toast shows; with two entries the popup
     * opens.
     */
    @Override
    public void onClick(View v)
    {

        // 达到2张图片则提示 (the last item is the add tile)
        if (adapter.activity.images.size() - 1 == 2)
        {
            Toast.makeText(adapter.activity.getApplicationContext(), "已达到最多图片数量", Toast.LENGTH_SHORT).show();
        }
        else
        {
            new ImageSourcePopup(adapter.activity, adapter.activity, adapter.activity.gridView);
        }
    }
}

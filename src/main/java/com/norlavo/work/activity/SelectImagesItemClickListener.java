/*
 * Handles a tap on a grid item. If the tapped position equals the size of images, it opens an
 * ImageSourcePopup; in every case it then asks the grid adapter to redraw.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 类描述: 创建选择图片-相册和拍照-选项监听器<br>
 */
class SelectImagesItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectImagesActivity activity;

    SelectImagesItemClickListener(SelectImagesActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == activity.images.size())
        {
            new ImageSourcePopup(activity, activity, activity.gridView);
        }
        activity.imageAdapter.notifyDataSetChanged();
    }
}

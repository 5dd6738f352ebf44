/*
 * Grid adapter for the select-images screen, reading the activity's images list. The last entry of
 * that list stands for the add tile, whose cell gets an AddImageClickListener. Every other
 * position shows its bitmap, with view and delete listeners bound to that position.
 */
package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.yp.hens.activity.R;

/**
 * 类描述: 创建选择图片-相册和拍照-图标适配器<br>
 */
@SuppressLint("HandlerLeak")
public class SelectImagesAdapter extends BaseAdapter
{
    final SelectImagesActivity activity;

    /**
     * Shared with ViewImageClickListener, which inflates its dialog layout through it.
     */
    LayoutInflater           inflater;

    public SelectImagesAdapter(SelectImagesActivity act, Context context)
    {
        activity = act;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // A null list gives zero cells; getView itself assumes the list is not null.
        return activity.images != null ? activity.images.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * A new view is inflated on every call and convertView is not reused, so the listeners always
     * carry the current position. With three entries, positions 0 and 1 show pictures and position
     * 2 is the add tile.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // 添加图片
        if (position == activity.images.size() - 1)
        {
            convertView = inflater.inflate(R.layout.item_grid_add, null);
            // 设置添加监听
            convertView.findViewById(R.id.add).setOnClickListener(new AddImageClickListener(this));
        }
        else
        {
            convertView = inflater.inflate(R.layout.item_grid_adapter, null);
            // 获取图片按钮
            ImageButton imageButton = (ImageButton)convertView.findViewById(R.id.item_grida_image);
            imageButton.setImageBitmap((Bitmap)activity.images.get(position));
            // 设置查看监听
            imageButton.setOnClickListener(new ViewImageClickListener(this, position));

            // 删除图片
            convertView.findViewById(R.id.delete).setOnClickListener(new DeleteImageClickListener(this, position));
        }
        return convertView;
    }
}

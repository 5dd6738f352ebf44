/*
 * Shows the bitmap at a fixed grid position in an AlertDialog titled "查看大图", with a single back
 * button that only closes the dialog.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.yp.hens.activity.R;

/**
 * 类描述: 创建选择图片-相册和拍照-查看图片监听器<br>
 */
class ViewImageClickListener implements View.OnClickListener
{
    final SelectImagesAdapter adapter;

    private final int             position;

    ViewImageClickListener(SelectImagesAdapter ada, int position)
    {
        adapter = ada;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("查看大图");
        // The dialog layout is inflated through the adapter's shared inflater. The bitmap is read
        // at tap time, so the dialog shows whatever image the list holds at that position when
        // tapped.
        View outer = adapter.inflater.inflate(R.layout.dlg_view, null);
        ImageView iv = (ImageView)outer.findViewById(R.id.bigPic);
        iv.setImageBitmap((Bitmap)adapter.activity.images.get(position));
        builder.setView(outer);
        builder.setNegativeButton("返回", null);
        builder.show();
    }
}

/*
 * Full-screen popup that lets the user choose where a picture comes from. The constructor inflates
 * the layout, starts its fade and slide-in animations, sizes and configures the window, and shows
 * it at the bottom of the parent view. It then wires the camera, album and cancel buttons to
 * listeners that hold this popup. Those listeners go through the activity field to reach the image
 * helper, and they dismiss the popup afterwards.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.yp.hens.activity.R;

/**
 * 类描述: 图片来源弹出框<br>
 */
public class ImageSourcePopup extends PopupWindow
{
    /**
     * The popup's button listeners read this field to call imageHelper on the selecting screen.
     */
    final SelectImagesActivity activity;

    private Context            context;

    public ImageSourcePopup(SelectImagesActivity act, Context context, View parent)
    {

        activity = act;
        this.context = context;
        // 获取布局
        View view = View.inflate(context, R.layout.item_popupwindows, null);
        // 动画效果
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        // 设置宽度
        setWidth(LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the content can close the window.
        setBackgroundDrawable(new BitmapDrawable());
        // 设置焦点
        setFocusable(true);
        // 设置window外可点击
        setOutsideTouchable(true);
        // 设置视图
        setContentView(view);
        // 显示
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // 刷新
        update();

        // 获取拍照按钮
        Button camera = (Button)view.findViewById(R.id.item_popupwindows_camera);
        // 获取相册按钮
        Button photo = (Button)view.findViewById(R.id.item_popupwindows_Photo);
        // 获取取消按钮
        Button cancel = (Button)view.findViewById(R.id.item_popupwindows_cancel);

        // 设置照相机按钮监听
        camera.setOnClickListener(new PopupCameraClickListener(this));
        // 设置相册按钮监听
        photo.setOnClickListener(new PopupPhotoClickListener(this));
        // 设置取消按钮监听
        cancel.setOnClickListener(new PopupCancelClickListener(this));
    }
}

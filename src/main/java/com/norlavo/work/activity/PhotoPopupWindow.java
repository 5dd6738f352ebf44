/*
 * Full-screen popup offering three buttons for a camera photo, a picked photo and cancel; all
 * setup happens in the constructor, which inflates the layout, starts its fade and slide-in
 * animations, shows the window at the bottom of the given view's window and gives each button a
 * listener that receives this popup.
 */
package com.norlavo.work.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.yp.hens.activity.R;

public class PhotoPopupWindow extends PopupWindow {

	final ManageRelationsActivity activity;
	private Context context;

	public PhotoPopupWindow(ManageRelationsActivity activity,
			Context context, View view) {
		this.activity = activity;
		this.context = context;
		View popupView = View.inflate(context, R.layout.item_popupwindows, null);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		popupView.startAnimation(animation);
		((LinearLayout) popupView.findViewById(R.id.ll_popup))
				.startAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_bottom_in_2));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set so that touches outside the content and the back key can
		// dismiss the window on older Android releases; the focusable and outside-touchable
		// settings below depend on it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(popupView);
		// Anchors the popup at the bottom of the given view's window.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		update();
		Button cameraButton = (Button) popupView.findViewById(R.id.item_popupwindows_camera);
		Button photoButton = (Button) popupView.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) popupView.findViewById(R.id.item_popupwindows_cancel);
		cameraButton.setOnClickListener(new TakePhotoClickListener(this));
		photoButton.setOnClickListener(new PickPhotoClickListener(this));
		cancelButton.setOnClickListener(new PopupDismissListener(this));
	}

}

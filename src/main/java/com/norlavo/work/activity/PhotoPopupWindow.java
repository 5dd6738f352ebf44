package com.norlavo.work.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.yp.hens.activity.R;

public class PhotoPopupWindow extends PopupWindow {

	final ManageRelationsActivity activity;
	private Context context;

	public PhotoPopupWindow(ManageRelationsActivity managerelationsactivity,
			Context context1, View view) {
		activity = managerelationsactivity;
		context = context1;
		View view1 = View.inflate(context1, R.layout.item_popupwindows, null);
		Animation animation = AnimationUtils.loadAnimation(context1, R.anim.fade_ins);
		view1.startAnimation(animation);
		((LinearLayout) view1.findViewById(R.id.ll_popup))
				.startAnimation(AnimationUtils.loadAnimation(context1,
						R.anim.push_bottom_in_2));
		// -1 is MATCH_PARENT, so the popup covers the whole window.
		setWidth(-1);
		setHeight(-1);
		// A background drawable is needed for outside touches to dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view1);
		// Gravity 80 is Gravity.BOTTOM, which anchors the popup at the bottom of the given view's
		// window.
		showAtLocation(view, 80, 0, 0);
		update();
		Button button = (Button) view1.findViewById(R.id.item_popupwindows_camera);
		Button button1 = (Button) view1.findViewById(R.id.item_popupwindows_Photo);
		Button button2 = (Button) view1.findViewById(R.id.item_popupwindows_cancel);
		button.setOnClickListener(new TakePhotoClickListener(this));
		button1.setOnClickListener(new PickPhotoClickListener(this));
		button2.setOnClickListener(new PopupDismissListener(this));
	}

}

/*
 * Full-screen popup for choosing a sex. The constructor inflates the layout, starts a fade-in and
 * a slide-in animation, and shows the popup at the bottom of the given view. It then wires the
 * male and female buttons to listeners that write the choice back to the activity and dismiss the
 * popup.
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

public class SexPopupWindow extends PopupWindow{
	private Context context;
	
	final ManageRelationsActivity activity;
	
	public SexPopupWindow(ManageRelationsActivity activity, Context context, View view) {
		super();
		this.activity = activity;
		this.context = context;
		View sexView = View.inflate(context, R.layout.sex_popupwindows, null);
		sexView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout popupLayout = (LinearLayout) sexView.findViewById(R.id.ll_popup);
		popupLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// An empty BitmapDrawable gives the popup a transparent background, and setting a
		// background is what lets outside touches and the back key dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(sexView);
		// The popup is shown before its buttons are wired. The listeners are still attached before
		// the constructor returns, so no click is missed when it is built on the UI thread.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		
		Button maleButton 	= (Button) sexView.findViewById(R.id.sex_popupwindows_male);
		Button femaleButton	= (Button) sexView.findViewById(R.id.sex_popupwindows_female);
		
		maleButton.setOnClickListener(new SexMaleClickListener(this));
		femaleButton.setOnClickListener(new SexFemaleClickListener(this));
	}
	
}

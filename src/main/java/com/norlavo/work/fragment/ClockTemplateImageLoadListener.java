/*
 * Image-loader listener that ClockTemplateListFragment passes as displayListener for every row
 * image. It hides the view when a load starts or fails and shows it when the bitmap arrives,
 * acting only on the view it is given; the fragment reference is stored but not read.
 */
package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the image view only in the callback that receives a bitmap; the other callbacks hide it or
 * leave it unchanged.
 */
class ClockTemplateImageLoadListener implements ImageLoadingListener{
	  final ClockTemplateListFragment fragment;

   ClockTemplateImageLoadListener(ClockTemplateListFragment fragment) {

	   this.fragment=fragment;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      view.setVisibility(View.INVISIBLE);
   }

   /**
    * Leaves the view's visibility unchanged.
    */
   @Override
   public void onLoadingCancelled(String imageUri, View view) {

   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      view.setVisibility(View.VISIBLE);
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      view.setVisibility(View.INVISIBLE);
   }
}

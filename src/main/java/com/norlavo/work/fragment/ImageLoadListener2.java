package com.norlavo.work.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.f.a_2;

/**
 * Shows the image view only in the callback that receives a bitmap; the other callbacks hide it or
 * leave it unchanged.
 */
class ImageLoadListener2 implements a_2{
	  final NewsListFragment fragment;

   ImageLoadListener2(NewsListFragment newsListFragment) {

	   this.fragment=newsListFragment;
   }

   @Override
   public void a(String imageUri, View view) {
      view.setVisibility(View.INVISIBLE);
   }

   /**
    * Leaves the view's visibility unchanged.
    */
   @Override
   public void b(String imageUri, View view) {

   }

   @Override
   public void a(String imageUri, View view, Bitmap bitmap) {
      view.setVisibility(View.VISIBLE);
   }

   @Override
   public void a(String imageUri, View view, com.f.a.b.a.b failReason) {
      view.setVisibility(View.INVISIBLE);
   }
}

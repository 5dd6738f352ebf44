/*
 * Splits the comma-separated images extra into a list and pages through it with a ViewPager. The
 * adapter builds one ImageView per page and loads it with ImageLoader, and ImagePageListener keeps
 * indexText in step with the page.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yp.hens.activity.R;

import java.util.Arrays;
import java.util.List;

/** Shows the images of an article page one per page (extra "images": comma-separated URLs). */
public class ImageShowActivity extends Activity {
	TextView indexText;
	List images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show);
		// A missing extra throws NullPointerException here. split drops trailing empty pieces, so
		// a,b,c gives three pages and a,b, gives two.
		images = Arrays.asList(getIntent().getStringExtra("images").split(","));
		indexText = (TextView) findViewById(R.id.tv_index);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the ImageView itself, so identity comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ImageShowActivity.this);
				ImageLoader.getInstance().displayImage((String) images.get(position), image);
				// The view is added to the container before it is returned, and destroyItem
				// removes that same view.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		ImagePageListener listener = new ImagePageListener(this);
		pager.setOnPageChangeListener(listener);
		// Setting the listener does not fire it for the first page, so it is called by hand to
		// fill indexText for page 0.
		listener.onPageSelected(0);
	}
}

/*
 * Builds Universal Image Loader options. Images are stretched exactly to the target size and
 * decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888. They are drawn with
 * rounded corners of radius 100.
 */
package com.norlavo.work.store;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptionsFactory {

    public static DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(100)).build();
    }
}

package com.norlavo.work.store;

import android.graphics.Bitmap;

import com.f.a.b.d_2;
import com.f.a.b.f_2;

public class ImageOptionsFactory {

    public static d_2 createDisplayOptions() {
        d_2 options = new f_2().a(com.f.a.b.a.e.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .a(new com.f.a.b.c.b(100)).a();
        return options;
    }
}

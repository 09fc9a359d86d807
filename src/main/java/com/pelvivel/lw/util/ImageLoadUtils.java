package com.pelvivel.lw.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelvivel.xiangcao.R;

public class ImageLoadUtils {
    /**
     * Each method builds a new request from the context, applies the url and the other settings,
     * and passes the image view last.
     */
    public static void loadImage(Context context, String url, b.a.a.g.e_2 options, ImageView imageView) {
        b.a.a.k<Drawable> request = b.a.a.c_2.b(context).d();
        request.a(url);
        request.a(options);
        request.a(new b.a.a.c.d.c.c_2().b());
        request.a(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        b.a.a.k<Drawable> request = b.a.a.c_2.b(context).d();
        request.a(url);
        request.a(roundedOptions(R.drawable.shape_video_default));
        request.a(new b.a.a.c.d.c.c_2().a(300));
        request.a(imageView);
    }

    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        b.a.a.k<Drawable> request = b.a.a.c_2.b(context).d();
        request.a(url);
        request.a(new b.a.a.c.d.c.c_2().b());
        request.a(imageView);
    }

    public static b.a.a.g.e_2 roundedOptions(int radius) {
        return new b.a.a.g.e_2().a(radius);
    }

}

/*
 * Thin wrappers over Glide that load a URL into an ImageView as a Drawable with a cross-fade. One
 * applies caller-supplied options, one applies a fixed placeholder with an explicit 300 ms fade,
 * and one applies no options.
 */
package com.pelvivel.lw.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.xiangcao.R;

public class ImageLoadUtils {
    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).asDrawable()
                .load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).asDrawable()
                .load(url)
                .apply(placeholderOptions(R.drawable.shape_video_default))
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    public static void loadImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).asDrawable()
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    /**
     * Builds options that set only a placeholder; loadImageWithPlaceholder passes
     * shape_video_default here.
     */
    public static RequestOptions placeholderOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId);
    }

}

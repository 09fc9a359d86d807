/*
 * Reports the display height in pixels, taken from the display metrics of the context's resources.
 */
package com.pelvivel.lw.util;

import android.content.Context;

public class ScreenUtils {
    /**
     * 屏幕高度，单位像素
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

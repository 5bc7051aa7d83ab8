package com.dralelix.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 5dp at density 1.5 is 7.5, giving 8 instead of 7.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕的宽和高，单位px
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current configuration, so width and height swap after rotation.
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}

/*
 * Converts dp values to pixels with the display density of a Context, and reads dimension
 * resources as pixels; overloads without a Context use the QuecBaseApp application context.
 */
package com.galrenex.basic.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galrenex.basic.common.base.QuecBaseApp;

public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static float getDimensionPx(Context context, int dimensionRes) {
        float dimensionDp;
        Resources res = context.getResources();
        dimensionDp = res.getDimension(dimensionRes); // 直接返回像素
        return dimensionDp;
    }

    public static float getDimensionPx(int dimensionRes) {
        return getDimensionPx(QuecBaseApp.getInstance().getApplicationContext(),dimensionRes);
    }

    /**
     * 将 dp 转为 px
     */
    public static int dpToPxRounded(Float dp) {
        return Math.round(dpToPxRounded(QuecBaseApp.getInstance().getApplicationContext(), dp.floatValue()));
    }

    /**
     * 将 dp 转为 px
     * rounded to nearest integer
     */
    public static int dpToPxRounded(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up for positive values: 7 dp at density 1.5
        // gives 10.5 + 0.5 = 11.0, cast to 11.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

}

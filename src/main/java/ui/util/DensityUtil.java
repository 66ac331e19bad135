/*
 * Converts dp to pixels by screen density, rounding non-negative values to nearest.
 */
package ui.util;

import android.content.Context;

public final class DensityUtil {
    public static int dpToPx(Context ctx, double dp) {
        float den = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * den + 0.5);
    }
}

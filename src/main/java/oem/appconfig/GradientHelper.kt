/*
 * Builds two-stop, top-to-bottom GradientDrawables. Both builders first pass each stop's color
 * through withAlpha, which replaces the color's alpha byte with one derived from a 0.0–1.0
 * fraction. createDefaultGradient gets its two colors from ActivityTracker.getColor and uses fixed
 * alphas.
 */
package oem.appconfig

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.galrenex.basic.common.utils.ActivityTracker

/**
 * 渐变Drawable工具类
 */
object GradientHelper {
    
    /**
     * 创建垂直渐变drawable(从上到下)
     *
     * @param startColor 顶部颜色
     * @param startAlpha 顶部透明度 (0.0-1.0)
     * @param endColor   底部颜色
     * @param endAlpha   底部透明度 (0.0-1.0)
     * @return 渐变Drawable对象
     */
    @JvmStatic
    fun createGradient(
        startColor: Int, startAlpha: Float,
        endColor: Int, endAlpha: Float
    ): Drawable {
        val topColorValue = withAlpha(startAlpha, startColor)
        val bottomColorValue = withAlpha(endAlpha, endColor)

        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(topColorValue, bottomColorValue)
        )
    }
    
    /**
     * 为颜色添加透明度
     */
    @JvmStatic
    fun withAlpha(alpha: Float, baseColor: Int): Int {
        // An alpha fraction outside 0.0–1.0 is clamped after scaling: 0.4f gives 102, 1.5f gives
        // 382 and then 255, and -0.2f gives -51 and then 0.
        val alphaInt = (255 * alpha).toInt().coerceIn(0, 255)
        // The mask drops the base color's own alpha byte. Adding acts like a bitwise OR because
        // the shifted alpha and the masked RGB share no bits: alpha 102 (0x66) on 0xFF112233 gives
        // 0x66112233.
        return (alphaInt shl 24) + (baseColor and 0x00FFFFFF)
    }
    
    /**
     * 创建默认渐变(M1色40%不透明度 → B5色完全透明)
     */
    @JvmStatic
    fun createDefaultGradient(): Drawable {
        val topColor = withAlpha(0.4f, ActivityTracker.getColor(com.galrenex.ui.config.R.color.M1))
        // An alpha of 0 makes the bottom stop fully transparent, so the gradient fades out toward
        // the bottom.
        val bottomColor = withAlpha(0f, ActivityTracker.getColor(com.galrenex.ui.config.R.color.B5))

        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(topColor, bottomColor)
        )
    }
}

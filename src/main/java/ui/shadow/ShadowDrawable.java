/*
 * Draws a view background as a filled rounded rectangle or circle with a blurred drop shadow. The
 * Builder gathers fill color, corner radius, shadow color, blur and offset over its defaults, and
 * build hands them to the private constructor, which prepares a shadow paint and a fill paint.
 * setBounds shrinks and shifts the shape so the shadow fits inside the drawable, and draw paints
 * the shadow shape first and the fill over it. apply builds one drawable and installs it on a
 * view.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    /**
     * 按钮的颜色,可做渐变形式
     */
    private int[] colors;
    /**
     * 按钮background的背景
     */
    private RectF bounds;
    /**
     * 形状,1为圆角矩形,其它为圆形
     */
    private int shape;
    /**
     * 圆角的弧度
     */
    private int radius;
    /**
     * 阴影的画笔
     */
    private Paint shadowPaint;
    /**
     * 按钮的画笔
     */
    private Paint fillPaint;
    /**
     * 模糊半径
     */
    private int blur;
    /**
     * x偏移量
     */
    private int dx;
    /**
     * y便宜量
     */
    private int dy;

    /**
     * Builds a drawable from these settings, with the shape left at the Builder's
     * rounded-rectangle default, and sets it as the view's background; shaderColor becomes the
     * shadow color.
     */
    public static void apply(View view, int color, int radius, int shaderColor, int blur, int dx, int dy) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shaderColor)
                .setBlur(blur)
                .setDx(dx)
                .setDy(dy)
                .build();
        // Paint shadow layers on shapes are not drawn by hardware acceleration on many Android
        // versions, so the view is switched to a software layer before the drawable is attached.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A single color gives a solid fill; two or more colors become a horizontal gradient
        // running from the left edge to the right edge of bounds.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // 1: 圆角矩形
        if(shape == 1) {
            // The shadow shape goes first and the fill second, so the fill covers the shape itself
            // and the shadow shows only around it.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else  {
            // The radius is half the shorter side, so the circle fits inside non-square bounds;
            // for example, bounds of 100 by 60 give a radius of 30 at the center.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, fillPaint);
        }
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and the color filter below act only on the shadow paint, so the fill keeps its own
        // color and opacity.
        shadowPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow and the area around the shape let content
        // underneath show through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets the shape by blur on every side and shifts it against the offset, so the offset
        // blurred shadow stays inside the drawable; for example, 0,0,200,100 with blur 18, dx 0
        // and dy 6 gives 18,12,182,76. draw relies on bounds, which is only set here.
        bounds = new RectF(left + blur - dx, top + blur - dy, right - blur - dx, bottom - blur - dy);
    }

    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int blur, int dx, int dy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.blur = blur;
        this.dx = dx;
        this.dy = dy;
        this.shadowPaint = new Paint();
        // The shadow paint's own color is transparent, so only the shadow layer it casts is
        // visible, with blur as its radius and dx and dy as its offset.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(blur, dx, dy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public static class Builder {
        /**
         * 按钮的颜色,可做渐变形式
         */
        private int[] colors;
        /**
         * 形状,1为圆角矩形,其它为圆形
         */
        private int shape;
        /**
         * 圆角的度数
         */
        private int radius;
        /**
         * 阴影的颜色,默认黑色
         */
        private int shadowColor;
        /** 模糊半径 */
        private int blur;
        /** x偏移量 */
        private int dx;
        /** y便宜量 */
        private int dy;

        /**
         * Defaults are a rounded rectangle with radius 12, a semi-transparent black shadow, blur
         * 18, no offset and a single transparent fill color.
         */
        public Builder() {
            shape = 1;
            radius = 12;
            shadowColor = Color.parseColor("#4D000000");
            blur = 18;
            dx = 0;
            dy = 0;
            colors = new int[]{Color.TRANSPARENT};
        }

        /**
         * 设置偏移量
         *
         * @param dx dx
         * @return Builder
         */
        public Builder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        /**
         * 设置阴影颜色
         *
         * @param shadowColor int
         * @return Builder
         */
        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /**
         * 设置模糊半径
         *
         * @param blur int
         * @return Builder
         */
        public Builder setBlur(int blur) {
            this.blur = blur;
            return this;
        }

        /**
         * 设置偏移量
         *
         * @param dy int
         * @return Builder
         */
        public Builder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        /**
         * 设置圆角的度数
         *
         * @param radius int
         * @return Builder
         */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 设置颜色
         *
         * @param color int
         * @return Builder
         */
        public Builder setColor(@ColorInt int color) {
            // Writes the single entry of colors instead of replacing the array, so a drawable from
            // this builder always gets exactly one fill color.
            this.colors[0] = color;
            return this;
        }

        /**
         * 创建ShadowDrawable
         *
         * @return ShadowDrawable
         */
        public ShadowDrawable build() {
            // There is no shape setter, so every drawable built here uses the default shape of 1,
            // a rounded rectangle.
            return new ShadowDrawable(shape, colors, radius, shadowColor, blur, dx, dy);
        }
    }
}

/*
 * Describes one swipe menu entry as plain fields that the setters fill and the getters read back.
 * The resource-id setters resolve a drawable or string through the context and forward it to the
 * value setters. Typeface, text size, weight and text appearance have getters but no setters here,
 * so they stay null or 0.
 */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Fluent setters return this for chaining; the context resolves drawable and string resource ids.
 */
public class SwipeMenuItem {

    /**
     * Kept for the life of the item and used only by the resource-id setters.
     */
    private Context mContext;

    /**
     * Null until an image is set.
     */
    private Drawable icon;
    private ColorStateList titleColor;
    private Typeface textTypeface;
    private Drawable background;
    private String title;

    /**
     * Both sizes default to WRAP_CONTENT; setWidth sets width, read back by getWidth(),
     * and setHeight sets height, read back by getHeight().
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int titleSize;
    private int weight = 0;
    private int textAppearance;

    public SwipeMenuItem(Context context) {
        this.mContext = context;
    }

    public SwipeMenuItem setImage(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    /**
     * Delegates so the resource and Drawable paths fill the same field; an unknown id throws
     * Resources.NotFoundException.
     */
    public SwipeMenuItem setImage(@DrawableRes int resId) {
        return setImage(ContextCompat.getDrawable(mContext, resId));
    }

    public SwipeMenuItem setBackground(Drawable drawable) {
        this.background = drawable;
        return this;
    }

    public SwipeMenuItem setBackground(@DrawableRes int resId) {
        // Uses the same delegation as setImage(int). ContextCompat resolves the drawable against
        // the context's current theme.
        return setBackground(ContextCompat.getDrawable(mContext, resId));
    }

    public SwipeMenuItem setTextColor(@ColorInt int color) {
        // One color is wrapped in a ColorStateList that applies it to every state.
        this.titleColor = ColorStateList.valueOf(color);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.title = text;
        return this;
    }

    public SwipeMenuItem setText(@StringRes int resId) {
        // The string is resolved now, so a later locale change does not update it.
        return setText(mContext.getString(resId));
    }

    public SwipeMenuItem setWidth(int value) {
        this.width = value;
        return this;
    }

    public SwipeMenuItem setHeight(int value) {
        this.height = value;
        return this;
    }

    public Drawable getImage() {
        return icon;
    }

    /**
     * Null until setTextColor is called.
     */
    public ColorStateList getTitleColor() {
        return titleColor;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public Drawable getBackground() {
        return background;
    }

    public String getText() {
        return title;
    }

    /**
     * WRAP_CONTENT (-2) unless setWidth stored a pixel size or another layout constant.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Always 0 here, since nothing in this class assigns titleSize.
     */
    public int getTextSize() {
        return titleSize;
    }

    public int getWeight() {
        return weight;
    }

    public int getTextAppearance() {
        return textAppearance;
    }
}

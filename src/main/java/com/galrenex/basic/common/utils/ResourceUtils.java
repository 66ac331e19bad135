/*
 * Turns resource names into this app's resource ids at run time and loads drawables by id, all
 * through the QuecBaseApp application context; a name that is not found yields id 0, which
 * getDrawable maps to null.
 */
package com.galrenex.basic.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galrenex.basic.common.base.QuecBaseApp;

/**
 * 按名称查找应用资源：找不到时返回 0（或 null）
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getStringResId(String name) {
        return getResId(name, "string");
    }

    /**
     * Looks in drawable first, then in mipmap.
     */
    public static int getDrawableResId(String name) {
        int id = getResId(name, "drawable");
        // A name found in neither type still yields 0.
        return id != 0 ? id : getResId(name, "mipmap");
    }

    public static Drawable getDrawable(int resId) {
        // A failed name lookup can be passed straight in and comes back as null.
        if (resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(QuecBaseApp.getApplication(), resId);
    }

    private static int getResId(String name, String type) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        Context context = QuecBaseApp.getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

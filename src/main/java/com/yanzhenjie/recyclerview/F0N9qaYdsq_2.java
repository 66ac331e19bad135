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
public class F0N9qaYdsq_2 {

    private Context j1Mc4ZxRGt;

    private Drawable MQPbWn8i9j;
    private ColorStateList PMU5j3d7Qx;
    private Typeface TT3ecg3zuB;
    private Drawable ZL36XNi8me;
    private String Q4Zrbmj562;

    /**
     * Both sizes default to WRAP_CONTENT; PUFITqHp97 sets iqgRtmFmkh, read back by u69Q8rmrcY(),
     * and TYRyeQxQQP sets u69Q8rmrcY, read back by ZL36XNi8me().
     */
    private int iqgRtmFmkh = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int u69Q8rmrcY = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int Q2wVjfzlVX;
    private int ajsIqVFNM7 = 0;
    private int jPTKLKZq5y;

    public F0N9qaYdsq_2(Context context) {
        this.j1Mc4ZxRGt = context;
    }

    public F0N9qaYdsq_2 aj4FlCE329(Drawable drawable) {
        this.MQPbWn8i9j = drawable;
        return this;
    }

    /**
     * Delegates so the resource and Drawable paths fill the same field; an unknown id throws
     * Resources.NotFoundException.
     */
    public F0N9qaYdsq_2 CcVGWrsONk(@DrawableRes int resId) {
        return aj4FlCE329(ContextCompat.getDrawable(j1Mc4ZxRGt, resId));
    }

    public F0N9qaYdsq_2 F0N9qaYdsq(Drawable drawable) {
        this.ZL36XNi8me = drawable;
        return this;
    }

    public F0N9qaYdsq_2 ajsIqVFNM7(@DrawableRes int resId) {
        return F0N9qaYdsq(ContextCompat.getDrawable(j1Mc4ZxRGt, resId));
    }

    public F0N9qaYdsq_2 b3bnK16sNT(@ColorInt int color) {
        // One color is wrapped in a ColorStateList that applies it to every state.
        this.PMU5j3d7Qx = ColorStateList.valueOf(color);
        return this;
    }

    public F0N9qaYdsq_2 fZDsnQj2O2(String text) {
        this.Q4Zrbmj562 = text;
        return this;
    }

    public F0N9qaYdsq_2 o3sCe0s0hQ(@StringRes int resId) {
        // The string is resolved now, so a later locale change does not update it.
        return fZDsnQj2O2(j1Mc4ZxRGt.getString(resId));
    }

    public F0N9qaYdsq_2 PUFITqHp97(int value) {
        this.iqgRtmFmkh = value;
        return this;
    }

    public F0N9qaYdsq_2 TYRyeQxQQP(int value) {
        this.u69Q8rmrcY = value;
        return this;
    }

    public Drawable MQPbWn8i9j() {
        return MQPbWn8i9j;
    }

    public ColorStateList jPTKLKZq5y() {
        return PMU5j3d7Qx;
    }

    public Typeface TT3ecg3zuB() {
        return TT3ecg3zuB;
    }

    public Drawable j1Mc4ZxRGt() {
        return ZL36XNi8me;
    }

    public String Q4Zrbmj562() {
        return Q4Zrbmj562;
    }

    public int u69Q8rmrcY() {
        return iqgRtmFmkh;
    }

    public int ZL36XNi8me() {
        return u69Q8rmrcY;
    }

    public int Q2wVjfzlVX() {
        return Q2wVjfzlVX;
    }

    public int iqgRtmFmkh() {
        return ajsIqVFNM7;
    }

    public int PMU5j3d7Qx() {
        return jPTKLKZq5y;
    }
}

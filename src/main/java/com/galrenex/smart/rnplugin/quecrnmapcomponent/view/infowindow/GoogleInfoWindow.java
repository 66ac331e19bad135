/*
 * Measures children normally but reports its current laid-out size as its own, so it is 0x0 before
 * the first layout.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow;

import android.content.Context;

public class GoogleInfoWindow extends QInfoWindow {

    public GoogleInfoWindow(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getWidth(), getHeight());
    }
}

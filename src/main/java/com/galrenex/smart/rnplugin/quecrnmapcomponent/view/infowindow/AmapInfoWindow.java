/*
 * Keeps the AMap info window's measuring box stable across passes. A pass with a non-zero width
 * spec stores that width and height; while a width is stored, children are measured AT_MOST that
 * box, so a 0-width spec after a 300x120 pass still measures AT_MOST 300x120.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow;

import android.content.Context;

public class AmapInfoWindow extends QInfoWindow {
    private int fixedWidth = 0;
    private int fixedHeight = 0;

    public AmapInfoWindow(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Remember the first non-zero size and keep measuring against it
        if (width > 0) {
            this.fixedWidth = width;
            this.fixedHeight = height;
        }
        if (this.fixedWidth > 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(this.fixedWidth, MeasureSpec.AT_MOST)
                    , MeasureSpec.makeMeasureSpec(this.fixedHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

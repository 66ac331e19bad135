/*
 * Gives the Baidu info window a fixed measuring box. Each pass with a non-zero width spec
 * overwrites the stored width and height, even a zero height; after that, children are measured
 * AT_MOST the box, so a 0x0 spec following a 250x80 pass measures AT_MOST 250x80.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow;

import android.content.Context;

public class BaiduInfoWindow extends QInfoWindow {
    private int fixedWidth = 0;
    private int fixedHeight = 0;

    public BaiduInfoWindow(Context context) {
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

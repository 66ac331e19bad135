/*
 * Base view for provider-specific arc overlays, declaring the color, point and width setters that
 * each map implementation applies to its own arc.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public abstract class QArc extends View {
    public QArc(Context context) {
        super(context);
    }

    public abstract void setColor(int color);

    public abstract void setPoints(ReadableArray points);

    public abstract void setWidth(int width);

}

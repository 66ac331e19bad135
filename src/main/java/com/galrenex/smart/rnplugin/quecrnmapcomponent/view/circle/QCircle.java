/*
 * Base view for provider-specific circle overlays, declaring the center, stroke color, fill color,
 * line width and radius setters that each map implementation applies to its own circle.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle;

import android.content.Context;
import android.view.View;

public abstract class QCircle extends View {
    public QCircle(Context context) {
        super(context);
    }

    public abstract void setCenter(double latitude, double longitude);

    public abstract void setColor(int color);

    public abstract void setFillColor(int color);

    public abstract void setLineWidth(int width);

    public abstract void setRadius(int radius);
}

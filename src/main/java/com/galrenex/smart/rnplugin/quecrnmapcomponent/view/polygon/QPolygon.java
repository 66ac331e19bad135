/*
 * Abstract View base for polygon components, declaring the color, fill, width and points setters
 * that each map-SDK implementation applies to its own overlay.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public abstract class QPolygon extends View {


    public QPolygon(Context context) {
        super(context);
    }

    public abstract void setColor(int i);

    public abstract void setFillColor(int i);

    public abstract void setLineWidth(int i);

    public abstract void setPoints(ReadableArray readableArray);
}

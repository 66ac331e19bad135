/*
 * Abstract View base for polyline components, declaring the color, width and points setters that
 * every map-SDK polyline implements.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public abstract class QPolyline extends View {


    public QPolyline(Context context) {
        super(context);
    }

    public abstract void setColor(int i);

    public abstract void setLineWidth(int i);

    public abstract void setPoints(ReadableArray readableArray);
}

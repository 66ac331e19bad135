/*
 * Declares the setters React Native calls on every heatmap view, so a manager can drive the AMap,
 * Baidu and Google versions through one type; each subclass stores the value and redraws its
 * layer.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * A plain View that draws nothing itself; the subclasses render onto a map they receive.
 */
public abstract class QHeatmapView extends View {
    public QHeatmapView(Context context) {
        super(context);
    }

    public abstract void setGradientColors(ReadableArray colorsList);

    public abstract void setGradientStartPoints(ReadableArray pointsList);

    public abstract void setOpacity(float opacity);

    public abstract void setPointsInfo(ReadableMap info);

    public abstract void setRadius(int radius);

}

/*
 * Bridges an arc overlay to React Native as the RCTArcView component. Each view is created as the
 * vendor class that matches the map type stored in the MapConfig singleton, and the points, width
 * and color props are checked here and then forwarded to that QArc.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc.AmapArc;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc.BaiduArc;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc.QArc;

public class QArcManager extends SimpleViewManager<QArc> {
    @NonNull
    @Override
    protected QArc createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The map type is read each time a view is made, so a view follows the type current at its
        // creation.
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduArc(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return null;
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapArc(reactContext);
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return "RCTArcView";
    }


    @ReactProp(name = "points")
    public void setPoints(QArc qArc, ReadableArray points) {
        // Exactly three points are forwarded; null or any other count leaves the arc's points
        // unchanged.
        if (points == null || points.size() != 3) return;
        qArc.setPoints(points);
    }

    @ReactProp(name = "width")
    public void setWidth(QArc qArc, int width) {
        qArc.setWidth(width);
    }

    @ReactProp(name = "color")
    public void setColor(QArc qArc, String strokeColor) {
        if (strokeColor == null) return;
        // Color.parseColor throws IllegalArgumentException on an unknown string, so colors must
        // use a form it accepts, such as #RRGGBB or #AARRGGBB.
        qArc.setColor(Color.parseColor(strokeColor));
    }
}

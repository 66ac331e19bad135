/*
 * Bridges a line overlay to React Native as RCTPolylineView. The vendor line comes from
 * MapConfig's map type at creation; points, color and width are checked and forwarded, and dotted
 * drawing is passed only to the Baidu and Amap lines.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline.AmapPolyline;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline.BaiduPolyline;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline.GooglePolyline;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline.QPolyline;

/**
 * 轨迹图
 */
public class QPolylineManager extends SimpleViewManager<QPolyline> {


    @NonNull
    @Override
    protected QPolyline createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The vendor is fixed per view when it is made; an unmatched map type returns null.
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduPolyline(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GooglePolyline(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapPolyline(reactContext);
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return "RCTPolylineView";
    }


    @ReactProp(name = "points")
    public void setPoints(QPolyline polyline, ReadableArray points) {
        // A line needs at least two points, so null or a single point is ignored and the line
        // keeps its previous points.
        if (points == null || points.size() < 2) return;
        polyline.setPoints(points);
    }


    @ReactProp(name = "color")
    public void setColor(QPolyline polyline, String color) {
        // The color must be a string that Color.parseColor accepts. Null is ignored.
        if (color == null) return;
        polyline.setColor(Color.parseColor(color));
    }

    @ReactProp(name = "width")
    public void setWidth(QPolyline polyline, int width) {
        polyline.setLineWidth(width);
    }


    @ReactProp(name = "dottedLine")
    public void setDottedLine(QPolyline polyline, boolean dottedStroke) {
        // The JS prop dottedLine arrives as the dottedStroke parameter; Google polylines ignore
        // it, while Baidu and Amap lines take it through their own setDottedLine.
        if (polyline instanceof BaiduPolyline) {
            BaiduPolyline baiduPolyline = (BaiduPolyline) polyline;
            baiduPolyline.setDottedLine(dottedStroke);
        } else if (polyline instanceof AmapPolyline) {
            // The local named baiduPolyline here holds an AmapPolyline, so the call goes to the
            // Amap line.
            AmapPolyline baiduPolyline = (AmapPolyline) polyline;
            baiduPolyline.setDottedLine(dottedStroke);
        }
    }

}

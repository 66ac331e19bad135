/*
 * Bridges a polygon overlay to React Native as RCTPolygonView. The vendor polygon is created from
 * MapConfig's map type, and fill color, stroke color, stroke width and points are forwarded after
 * null or size checks; dotted strokes apply only to the Baidu polygon.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon.AmapPolygon;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon.BaiduPolygon;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon.GooglePolygon;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon.QPolygon;

public class QPolygonManager extends SimpleViewManager<QPolygon> {
    @NonNull
    @Override
    protected QPolygon createViewInstance(@NonNull ThemedReactContext reactContext) {

        // Picked per view at creation; a type outside the three constants returns null.
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduPolygon(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GooglePolygon(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapPolygon(reactContext);
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return "RCTPolygonView";
    }


    @ReactProp(name = "dottedStroke")
    public void setDottedStroke(QPolygon polygon, boolean dottedStroke) {
        // Google and Amap polygons ignore this flag; only BaiduPolygon receives dotted strokes.
        if (polygon instanceof BaiduPolygon) {
            BaiduPolygon baiduPolygon = (BaiduPolygon) polygon;
            baiduPolygon.setDottedStroke(dottedStroke);
        }
    }


    @ReactProp(name = "fillColor")
    public void setFillColor(QPolygon polygon, String fillColor) {
        if (fillColor == null) return;
        // Null is skipped so the fill stays as it was; a malformed string makes Color.parseColor
        // throw IllegalArgumentException.
        polygon.setFillColor(Color.parseColor(fillColor));
    }

    @ReactProp(name = "color")
    public void setColor(QPolygon polygon, String strokeColor) {
        if (strokeColor == null) return;
        polygon.setColor(Color.parseColor(strokeColor));
    }

    @ReactProp(name = "width")
    public void setWidth(QPolygon polygon, int width) {
        polygon.setLineWidth(width);
    }

    @ReactProp(name = "points")
    public void setPoints(QPolygon polygon, ReadableArray points) {
        // A polygon needs three vertices to enclose an area, so null or fewer points, e.g. a
        // two-point array, are ignored and the old outline stays.
        if (points == null || points.size() < 3) return;
        polygon.setPoints(points);
    }


}

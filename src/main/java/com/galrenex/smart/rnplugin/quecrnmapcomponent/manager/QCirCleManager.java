/*
 * Bridges a circle overlay to React Native as RCTCircleView. createViewInstance picks the Baidu,
 * Google or Amap circle from the map type in MapConfig, and the setters check the JS props before
 * handing radius, center, colors and stroke width to that QCircle; the dotted stroke reaches only
 * the Baidu circle.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle.AmapCircle;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle.BaiduCircle;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle.GoogleCircle;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle.QCircle;

public class QCirCleManager extends SimpleViewManager<QCircle> {
    @NonNull
    @Override
    protected QCircle createViewInstance(@NonNull ThemedReactContext reactContext) {

        // The vendor class is fixed when the view is made; a map type matching none of the three
        // constants falls through to null.
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduCircle(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GoogleCircle(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapCircle(reactContext);
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return "RCTCircleView";
    }

    @ReactProp(name = "radius")
    public void setRadius(QCircle circle, int radius) {
        circle.setRadius(radius);
    }


    @ReactProp(name = "circleCenter")
    public void setCircleCenter(QCircle circle, ReadableMap circleCenter) {
        // The center needs more than one entry, e.g. {latitude: 31.2} alone is dropped; the count
        // does not check key names, so both latitude and longitude must be present for getDouble
        // to read them.
        if (circleCenter == null || circleCenter.toHashMap().size() <= 1) return;
        double lat = circleCenter.getDouble("latitude");
        double lng = circleCenter.getDouble("longitude");
        circle.setCenter(lat, lng);
    }

    @ReactProp(name = "fillColor")
    public void setFillColor(QCircle circle, String fillColor) {
        if (fillColor == null) return;
        // Null is skipped so the previous fill stays; any other string must parse with
        // Color.parseColor or it throws.
        circle.setFillColor(Color.parseColor(fillColor));
    }

    @ReactProp(name = "color")
    public void setColor(QCircle circle, String strokeColor) {
        if (strokeColor == null) return;
        circle.setColor(Color.parseColor(strokeColor));
    }

    @ReactProp(name = "width")
    public void setWidth(QCircle circle, int width) {
        circle.setLineWidth(width);
    }


    @ReactProp(name = "dottedStroke")
    public void setDottedStroke(QCircle circle, boolean dottedStroke) {
        // Only BaiduCircle takes dotted strokes; for the other vendors the flag is accepted and
        // dropped.
        if (circle instanceof BaiduCircle) {
            BaiduCircle baiduCircle = (BaiduCircle) circle;
            baiduCircle.setDottedStroke(dottedStroke);
        }
    }


}

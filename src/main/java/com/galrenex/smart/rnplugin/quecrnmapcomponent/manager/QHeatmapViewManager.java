/*
 * Bridges a heatmap layer to React Native as RCTHeatMapView. The vendor view is chosen from
 * MapConfig's map type when created, and each prop, opacity, point data, gradient colors, gradient
 * start points and radius, is forwarded to it; object and array props that arrive as null are
 * skipped so the earlier value remains.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap.AmapHeatmapView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap.BaiduHeatmapView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap.GoogleHeatmapView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap.QHeatmapView;

/**
 * 热力图视图
 */
public class QHeatmapViewManager extends SimpleViewManager<QHeatmapView> {


    /**
     * Component name returned by getName and looked up from JS; changing it breaks the binding on
     * the JS side.
     */
    public static final String VIEW_NAME = "RCTHeatMapView";

    @NonNull
    @Override
    protected QHeatmapView createViewInstance(@NonNull ThemedReactContext reactContext) {
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduHeatmapView(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GoogleHeatmapView(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapHeatmapView(reactContext);
        }
        return null;
    }


    @NonNull
    @Override
    public String getName() {
        return VIEW_NAME;
    }


    @Override
    @ReactProp(name = "opacity")
    public void setOpacity(QHeatmapView qHeatmapView, float opacity) {
        qHeatmapView.setOpacity(opacity);
    }

    @ReactProp(name = "pointsInfo")
    public void setPointsInfo(QHeatmapView qHeatmapView, ReadableMap pointsInfo) {
        if (pointsInfo == null) return;
        qHeatmapView.setPointsInfo(pointsInfo);
    }


    @ReactProp(name = "gradientColors")
    public void setGradientColors(QHeatmapView qHeatmapView, ReadableArray gradientColors) {
        // Colors and start points are separate props, so each is passed on by itself and their
        // lengths are not compared here.
        if (gradientColors == null) return;
        qHeatmapView.setGradientColors(gradientColors);
    }

    @ReactProp(name = "gradientStartPoints")
    public void setGradientStartPoints(QHeatmapView qHeatmapView, ReadableArray gradientStartPoints) {
        if (gradientStartPoints == null) return;
        qHeatmapView.setGradientStartPoints(gradientStartPoints);
    }


    @ReactProp(name = "radius")
    public void setRadius(QHeatmapView qHeatmapView, int radius) {
        qHeatmapView.setRadius(radius);
    }

}

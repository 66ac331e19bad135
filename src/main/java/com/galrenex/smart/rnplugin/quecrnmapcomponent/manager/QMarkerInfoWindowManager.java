/*
 * Bridges a marker info window to React Native as RCTMarkerInfoWindow, a view group that can hold
 * child views. The vendor class comes from MapConfig's map type at creation, and an onTouch direct
 * event is exported for JS.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.AmapInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.BaiduInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.GoogleInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.QInfoWindow;

import java.util.Map;

public class QMarkerInfoWindowManager extends ViewGroupManager<QInfoWindow> {

    public static final String VIEW_NAME = "RCTMarkerInfoWindow";
    /**
     * Used both as the native event name and as the JS handler prop name in the exported
     * constants.
     */
    public static final String INFO_WINDOW_PRESS_EVENT = "onTouch";

    @NonNull
    @Override
    public String getName() {
        return VIEW_NAME;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps onTouch to a direct event with the same registration name, so an event sent under
        // that name reaches the onTouch prop.
        return MapBuilder.of(
                INFO_WINDOW_PRESS_EVENT, MapBuilder.of("registrationName", INFO_WINDOW_PRESS_EVENT)
        );
    }

    @Override
    public void addView(QInfoWindow parent, View child, int index) {
        // Only delegates to ViewGroupManager; linking the window to its marker happens in
        // QMarkerManager.addView.
        super.addView(parent, child, index);
    }

    @NonNull
    @Override
    protected QInfoWindow createViewInstance(@NonNull ThemedReactContext reactContext) {

        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduInfoWindow(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GoogleInfoWindow(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapInfoWindow(reactContext);
        }
        return null;
    }


}

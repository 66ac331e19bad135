/*
 * Registers the map feature with React Native: five native modules and nine view managers, each
 * created fresh on every call. The modules receive the React application context passed in, while
 * the view managers are built with no arguments.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QArcManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QCirCleManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QHeatmapViewManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QMarkerInfoWindowManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QMarkerManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QPolygonManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QPolylineManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QTrajectoryViewManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview.RCTMapViewManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.RoutePlanSearchModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.location.QGeolocationModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.map.QMapModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.search.QMapSearchModule;

import java.util.Arrays;
import java.util.List;

public class QuecRNMapComponentPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Every call builds new module instances, all bound to the same reactContext. The list
        // comes from Arrays.asList and so is fixed-size.
        return Arrays.<NativeModule>asList(
                new QGeolocationModule(reactContext),
                new QMapSearchModule(reactContext),
                new RoutePlanSearchModule(reactContext),
                new MapConfig(reactContext),
                new QMapModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Every manager uses its no-arg constructor, so a manager that needs a context must get it
        // elsewhere, for example from the ThemedReactContext its createViewInstance receives, as
        // QuecRNMapComponent does.
        return Arrays.<ViewManager>asList(
                new RCTMapViewManager(),
                new QMarkerManager(),
                new QArcManager(),
                new QCirCleManager(),
                new QPolygonManager(),
                new QPolylineManager(),
                new QMarkerInfoWindowManager(),
                new QTrajectoryViewManager(),
                new QHeatmapViewManager()
        );
    }
}

/*
 * Exposes the business panel module to React Native. Each call to createNativeModules builds one
 * new module, whose constructor registers its router callback, and createViewManagers returns an
 * empty list, so this package supplies no native views.
 */
package com.galrenex.smart.rnplugin.quecrnbusinesspanelmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class QuecRNBusinessPanelModulePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new QuecRNBusinessPanelModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}

/*
 * Registers the device native module with React Native. Each call to createNativeModules builds
 * one new QuecRNDeviceModule bound to the given context, and the package contributes no view
 * managers.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class QuecRNDeviceModulePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(
                new QuecRNDeviceModule(reactContext)
        );
    }
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}

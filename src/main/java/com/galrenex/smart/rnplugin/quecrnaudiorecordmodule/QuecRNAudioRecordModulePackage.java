/*
 * Builds a new QuecRNAudioRecordModule on the given context each time React Native asks for
 * modules, so each module instance owns its own recorder.
 */
package com.galrenex.smart.rnplugin.quecrnaudiorecordmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers only the audio record module. This package supplies no view managers.
 */
public class QuecRNAudioRecordModulePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList gives an immutable list holding exactly this one module.
        return Collections.<NativeModule>singletonList(new QuecRNAudioRecordModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

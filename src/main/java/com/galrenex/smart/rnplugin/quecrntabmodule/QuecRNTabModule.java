/*
 * Bridges the native bottom tab bar to JavaScript in both directions: React calls show or hide the
 * bar, and tab-selection events come back as JS events. The constructor registers a callback with
 * the shared ActivityHelper, and each TabBarEvent it delivers passes through onEvent. There it is
 * converted to a ReadableMap and emitted as "QuecTabBarSelected" through the device event emitter.
 * The callback is held in a field so that onCatalystInstanceDestroy can unregister the same
 * instance when the bridge tears down.
 */
package com.galrenex.smart.rnplugin.quecrntabmodule;

import ErrorToaster.ActivityHelper;
import ErrorToaster.TabBarEvent;

import app.bridge.MapConverter;
import app.log.Logger2;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.utils.ThreadUtils;

/**
 * Tabbar（bottomBar）相关模块
 */
@ReactModule(name = "QuecRNTabModule")
public class QuecRNTabModule extends ReactContextBaseJavaModule {

    /**
     * Kept for the module's lifetime so that unregisterCallback receives the exact object that was
     * registered.
     */
    private QuecCallback<TabBarEvent> callback = null;

    public QuecRNTabModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Logger2.debug(getName(), "QuecRNTabModule Constructor");
        if (callback == null) {
            // Unwraps the result's payload and routes it through onEvent, which drops null
            // payloads.
            callback = qucBaseModuleFragmentQuecResult -> onEvent(qucBaseModuleFragmentQuecResult.getData());
            ActivityHelper.getInstance().registerCallback(callback);
        }
    }

    /**
     * @return the module name to be used in JavaScript.
     */
    @Override
    public String getName() {
        return "QuecRNTabModule";
    }

    @ReactMethod
    public void showTabBar() {
        // Showing or hiding the bar touches views, so the work is posted to the main thread
        // instead of running on the bridge's calling thread.
        ThreadUtils.postToMain(() -> {
            ActivityHelper.getInstance().showTabBar(QuecBaseApp.getInstance());
        });
    }

    @ReactMethod
    public void hideTabBar() {
        ThreadUtils.postToMain(() -> {
            ActivityHelper.getInstance().hideTabBar(QuecBaseApp.getInstance());
        });
    }

    /**
     * Not exposed as a React method; it is reached from onEvent and pushes the map to JS listeners
     * under this event name.
     */
    public void QuecTabBarSelected(ReadableMap data) {
        Logger2.debug(getName(), "QuecTabBarSelected");
        if (getReactApplicationContext() != null)
            getReactApplicationContext()
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("QuecTabBarSelected", data);
    }

    public void onEvent(TabBarEvent event) {
        if (event != null) {
            QuecTabBarSelected(MapConverter.INSTANCE.toReadableMap(event.getMap()));
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ActivityHelper.getInstance().unregisterCallback(callback);
    }
}

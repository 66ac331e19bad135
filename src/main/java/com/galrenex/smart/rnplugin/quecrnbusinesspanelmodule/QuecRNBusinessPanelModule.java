/*
 * Bridges JavaScript calls to the native device panel helpers and pushes native device events back
 * to JavaScript. The constructor registers one callback with DeviceRouter, and
 * onCatalystInstanceDestroy removes that same callback, so router events reach this module only
 * between those two calls. Router results go through onEvent, which chooses an emitter by event
 * type and sends a named event through RCTDeviceEventEmitter. The methods run on different
 * threads: changeBusinessPanel runs its work through ThreadUtils.execute, switchBusinessPanel
 * through ThreadUtils.postToMain, and the rest run directly on the calling bridge thread.
 */
package com.galrenex.smart.rnplugin.quecrnbusinesspanelmodule;

import router.DeviceRouter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.panel.api.events.QuecDeviceListRefreshEvent;
import com.galrenex.business.device.panel.api.events.QuecPanelDeviceInfoEvent;

import app.log.Logger2;
import event.DevicePanelResult;
import ErrorToaster.ActivityHelper;

@ReactModule(name = "QuecRNBusinessPanelModule")
public class QuecRNBusinessPanelModule extends ReactContextBaseJavaModule {

    /**
     * Kept in a final field so that the exact instance passed to addEventCallback can later be
     * passed to removeEventCallback; it unwraps the router result and hands its data to onEvent.
     */
    private final QuecCallback<DevicePanelResult> deviceEventCallback = result -> onEvent(result.getData());


    public QuecRNBusinessPanelModule(ReactApplicationContext reactContext) {
        super(reactContext);

        DeviceRouter.getInstance().addEventCallback(this.deviceEventCallback);
    }

    @Override
    @NonNull
    public String getName() {
        return "QuecRNBusinessPanelModule";
    }


    @ReactMethod
    public void changeBusinessPanel(final ReadableMap object, final Promise promise) {
        Logger2.debug(getName(),"changeBusinessPanel");
        ThreadUtils.execute(() -> {
            // A null map, or a missing or empty device string, rejects the promise without opening
            // anything; only a non-empty value reaches the panel helper.
            if (object != null) {
                String device = object.getString("device");

                if (!TextUtils.isEmpty(device)) {
                    Bundle bundle = new Bundle();
                    // The device string goes into the bundle unchanged under this fixed key, and
                    // the promise resolves with null once openBusinessPanel returns.
                    bundle.putString("quec_main_panel_device_MODEL", device);
                    ActivityHelper.getInstance().openBusinessPanel(QuecBaseApp.getInstance(), bundle);
                    promise.resolve(null);
                }else{
                    promise.reject(new Throwable("device is empty"));
                }
            } else {
                promise.reject(new Throwable("object is null"));
            }
        });
    }

    @ReactMethod
    public void switchBusinessPanel(Promise promise){
        ThreadUtils.postToMain(()->{
            ActivityHelper.getInstance().switchBusinessPanel(QuecBaseApp.getInstance());
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void refreshAddDevicePage(Promise promise){
        Logger2.debug(getName(),"refreshAddDevicePage");
        ActivityHelper.getInstance().refreshAddDevicePage(QuecBaseApp.getInstance());
        // Resolves with the number 200 rather than null, unlike the other panel methods.
        promise.resolve(200);
    }

    @ReactMethod
    public void setDisableAutoSwitchPanelWhenDeviceUnbind(boolean disable){
        ActivityHelper.getInstance().setDisableAutoSwitchPanelWhenDeviceUnbind(disable);
    }

    @ReactMethod
    public void exitApp(Promise promise) {
        Logger2.debug(getName(),"exitApp:ReadableMap=");
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // When the current activity is the main one, the helper's exitApp runs; any other
            // activity is only finished.
            if(ActivityHelper.getInstance().isMainActivity(currentActivity))
                ActivityHelper.getInstance().exitApp(currentActivity);
            else
                currentActivity.finish();
        } else {
            Logger2.error(getName(),"exitApp::getCurrentActivity is null");
        }
    }

    @ReactMethod
    public void getCurrentDeviceInfo(Promise promise) {
        Logger2.debug(getName(),"getCurrentDeviceInfo");
        String deviceInfo = DeviceRouter.getInstance().getCurrentDeviceInfo();
        // Null or empty info still resolves rather than rejects: the caller receives a JSON string
        // of a QuecResult built from the error, so JavaScript must inspect the payload to tell
        // success from failure.
        if (!TextUtils.isEmpty(deviceInfo)) {
            promise.resolve(deviceInfo);
        } else {
            Logger2.error(getName(),"deviceInfo is null or empty");

            QuecResult<String> result = new QuecResult<>(new Throwable("deviceInfo is null or empty"));
            promise.resolve(GsonUtil.INSTANCE.toJson2(result));
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Unregisters the same callback instance added in the constructor, so the router stops
        // calling onEvent on this module once the bridge is destroyed.
        DeviceRouter.getInstance().removeEventCallback(this.deviceEventCallback);
    }

    public void onEvent(DevicePanelResult event) {
        if (event == null) {
            return;
        }

        // Device info events with empty info are dropped; a list refresh event carries no data, so
        // its JavaScript event is emitted with a null payload.
        if (event instanceof QuecPanelDeviceInfoEvent) {
            QuecPanelDeviceInfoEvent deviceEvent = (QuecPanelDeviceInfoEvent) event;
            if (!TextUtils.isEmpty(deviceEvent.getDeviceInfo())) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("device", deviceEvent.getDeviceInfo());
                QuecRefreshDeviceInfo(writableMap);
            }
        } else if (event instanceof QuecDeviceListRefreshEvent) {
            QuecRefreshDeviceList(null);
        }
    }

    public void QuecRefreshDeviceInfo(ReadableMap object) {
        Logger2.debug(getName(),"QuecTabBarSelected");
        // Each emitter checks the context before looking up the JavaScript event module, then
        // sends the map under the event name as given.
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("QuecRefreshDeviceInfo", object);
        }
    }

    public void QuecRefreshDeviceList(ReadableMap object) {
        Logger2.debug(getName(),"QuecRefreshDeviceList");
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("QuecRefreshDeviceList", object);
        }
    }

    /**
     * Emits the unread message event the same way as the two emitters above; onEvent never routes
     * to it.
     */
    public void QuecRefreshUnreadMessage(ReadableMap object) {
        Logger2.debug(getName(),"QuecRefreshUnreadMessage");
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("QuecRefreshUnreadMessage", object);
        }
    }

}

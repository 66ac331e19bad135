/*
 * Registers the network bridge with React Native: each createNativeModules call builds one new
 * QuecRNNetworkModule for the given context, and no view managers are supplied.
 */
package com.galrenex.smart.rnplugin.quecrnnetworkmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class QuecRNNetworkModulePackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Constructing the module also adds a DeviceRouter listener, which stays until that instance
    // is torn down.
    return Collections.singletonList(new QuecRNNetworkModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}

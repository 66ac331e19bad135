/*
 * React Native bridge module for the system navigation bar. Height and visibility are read through
 * StatusBarUtils and returned at once through a Promise. Setting the color parses the string first
 * and only then touches the UI.
 */
package com.galrenex.smart.rnplugin.quecrnstatusbarmodule;

import app.log.Logger2;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.galrenex.basic.common.utils.StatusBarUtils;
import com.galrenex.basic.common.utils.ThreadUtils;

@ReactModule(name = "QuecRNStatusBarModule")
public class QuecRNStatusBarModule extends ReactContextBaseJavaModule {

  public QuecRNStatusBarModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * The height is resolved as the int StatusBarUtils returns for the navigation bar.
   */
  @ReactMethod
  public void getNavBarHeight(Promise promise) {
    int navHeight = StatusBarUtils.getNavBarHeight();
    promise.resolve(navHeight);
  }

  @ReactMethod
  public void getNavBarVisible(Promise promise) {
    // Visibility is checked against whatever activity is current, which may be null.
    promise.resolve(StatusBarUtils.isNavBarVisible(getCurrentActivity()));
  }

  @ReactMethod
  public void setNavBarColor(@NonNull String color) {
    Logger2.debug(getName(), "setNavBarColor::color=" + color);
    // Empty colors are skipped. The change is posted to the main thread because React methods run
    // off the UI thread. Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; any other
    // string is logged and ignored.
    if (!TextUtils.isEmpty(color)) {
      final int parsedColor;
      try {
        parsedColor = Color.parseColor(color);
      } catch (IllegalArgumentException e) {
        Logger2.debug(getName(), "setNavBarColor::unparsable color=" + color);
        return;
      }
      // getCurrentActivity is called when the runnable runs on the main thread, not when it is
      // posted, so a screen change in between affects which activity is colored.
      ThreadUtils.postToMain(() -> StatusBarUtils.setNavBarColor(getCurrentActivity(), parsedColor));
    }
  }

  @Override
  public String getName() {
    return "QuecRNStatusBarModule";
  }
}

/*
 * Exposes audio capture and analysis to React Native JavaScript through the AudioAnalyzer
 * singleton. startVoice waits until permissions are granted, then starts the analyzer with a
 * listener. For each detected tone, the listener builds a map of R, G, B, C and L values from
 * ToneColor, plus decibels and index, and emits it as an "onAudioRgbChange" device event. getState
 * and getThreshold return analyzer values through callbacks, musicThreshold sets the threshold and
 * stopVoice stops capture.
 */
package com.galrenex.smart.rnplugin.quecrnmusicmodule;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import audio.AudioAnalyzer;
import app.audio.PermissionHelper;

@ReactModule(name = "QuecRNMusicModule")
public class QuecRNMusicModule extends ReactContextBaseJavaModule {
  private static final String TAG = "QuecRNMusicModule";

  public QuecRNMusicModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void getState(Callback success) {
    boolean state = AudioAnalyzer.getInstance().isRunning();
    Log.e(TAG, "state " + state);
    success.invoke(state);
  }

  @ReactMethod
  public void getThreshold(Callback success){
    float threshold = AudioAnalyzer.getInstance().getThreshold();
    Log.e(TAG, "threshold " + threshold);
    success.invoke(threshold);
  }

  @ReactMethod
  public void musicThreshold(float value){
    AudioAnalyzer.getInstance().setThreshold(value);
  }

  public void onAudioRgbChange(ReadableMap data) {
    if(getReactApplicationContext() != null) {
      getReactApplicationContext()
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("onAudioRgbChange", data);
    }
  }


  private void startVoiceReal(Callback success) {
    Log.i(TAG, "startVoice 开始音频采集和分析");
    AudioAnalyzer.getInstance().start(getCurrentActivity(), new AudioAnalyzer.AudioListener() {
      @Override
      public void onAudioTone(String tone, int index, double decibels) {
        WritableMap audioRgb = Arguments.createMap();
        // A null tone is treated as below threshold: all five channels are sent as 0 with
        // isLessThreshold true.
        if (tone == null){
          Log.e(TAG, "当前音调=0");
          audioRgb.putBoolean("isLessThreshold", true);
          audioRgb.putInt("R", 0);
          audioRgb.putInt("G", 0);
          audioRgb.putInt("B", 0);
          audioRgb.putInt("C", 0);
          audioRgb.putInt("L", 0);
        }
        else {
          Log.e(TAG, "当前音调=" + tone);
          // The tone must be a key of ToneColor's table; one of its two entries is chosen at
          // random, so the same note can yield either colour.
          ToneColor toneColor = ToneColor.pickForNote(tone);
          Log.e(TAG, "当前音调对应色值温湿度=" + toneColor.toString());
          audioRgb.putBoolean("isLessThreshold", false);
          audioRgb.putInt("R", toneColor.red);
          audioRgb.putInt("G", toneColor.green);
          audioRgb.putInt("B", toneColor.blue);
          audioRgb.putInt("C", toneColor.cool);
          audioRgb.putInt("L", toneColor.light);
        }
        // Decibels and index are sent in both branches, so the JavaScript side always gets them.
        audioRgb.putDouble("dB", decibels);
        audioRgb.putInt("index", index);
        onAudioRgbChange(audioRgb);
      }
    });

    // Success is reported as soon as start is called, before any tone arrives.
    success.invoke();
  }

  @ReactMethod()
  @SuppressLint("RestrictedApi")
  public void startVoice(Callback success, Callback failed) {
    // new Handler() binds to the calling thread's Looper, so polling runs on that thread.
    Handler handler = new Handler();
    // The current activity must be an AppCompatActivity or this cast throws.
    AppCompatActivity activity = (AppCompatActivity) getCurrentActivity();
    Runnable r = new Runnable() {
      @Override
      public void run() {
        // Re-posts itself every 50 ms until permissions are held, with no limit on attempts.
        if (PermissionHelper.hasPermissions(activity)) {
          handler.removeCallbacks(this);
          startVoiceReal(success);
        }else{
          handler.postDelayed(this, 50);
        }
      }
    };

    // When requestPermissions returns false, capture is left to the polling runnable. Otherwise it
    // starts at once.
    if (!PermissionHelper.requestPermissions(activity)) {
      handler.postDelayed(r, 50);
      return;
    }

    startVoiceReal(success);
  }

  @ReactMethod
  public void stopVoice(Callback success, Callback failed) {
    Log.i(TAG, "stopVoice 结束音频采集和分析");
    // Success is invoked before the analyzer is stopped.
    success.invoke();
    AudioAnalyzer.getInstance().stop();
  }

  @Override
  public String getName() {
    // Must match the name in @ReactModule, since JavaScript looks the module up by it.
    return "QuecRNMusicModule";
  }
}

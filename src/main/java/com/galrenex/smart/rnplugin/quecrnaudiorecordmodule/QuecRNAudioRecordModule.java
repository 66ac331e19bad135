/*
 * Lets JS start and stop one microphone recording through promises. startRecord checks the
 * activity and the permission, then sets up and starts the module's single recorder; stopRecord
 * stops it and returns its file path. The recording flag links the two calls, so a stop succeeds
 * only after a successful start.
 */
package com.galrenex.smart.rnplugin.quecrnaudiorecordmodule;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import app.audio.AudioRecorder;
import app.audio.PermissionHelper;
import app.log.Logger2;

/**
 * 面板录音：录制麦克风原始 PCM 到缓存文件，停止时把文件路径交给 JS
 */
@ReactModule(name = QuecRNAudioRecordModule.NAME)
public class QuecRNAudioRecordModule extends ReactContextBaseJavaModule {

    public static final String NAME = "QuecRNAudioRecordModule";

    private final AudioRecorder recorder = new AudioRecorder();
    private boolean recording;

    public QuecRNAudioRecordModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 开始录音。没有录音权限时先申请权限并拒绝本次调用（"-2"），用户允许后再调用即可。
     */
    @ReactMethod
    public void startRecord(Promise promise) {
        Activity activity = getCurrentActivity();
        // requestPermissions needs an activity, so without one the call is rejected with "-1" and
        // nothing is recorded.
        if (activity == null) {
            promise.reject("-1", "current activity is null");
            return;
        }
        if (!PermissionHelper.requestPermissions(activity)) {
            promise.reject("-2", "no record permission");
            return;
        }
        // The recorder is set up on the application context at every start, before recording
        // begins.
        recorder.initRecorder(getReactApplicationContext());
        recorder.startRecording();
        recording = true;
        Logger2.info(NAME, "startRecord " + recorder.getFilePath());
        promise.resolve(true);
    }

    /**
     * 停止录音，返回 {filePath}；未在录音时拒绝（"-3"）
     */
    @ReactMethod
    public void stopRecord(Promise promise) {
        if (!recording) {
            promise.reject("-3", "not recording");
            return;
        }
        recorder.stopRecording();
        recording = false;
        WritableMap result = Arguments.createMap();
        // The path is read after stopping, from the same recorder that made the recording.
        result.putString("filePath", recorder.getFilePath());
        promise.resolve(result);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Stops the recorder when the React instance is torn down.
        recorder.stopRecording();
    }
}

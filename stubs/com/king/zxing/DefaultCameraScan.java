// Stands for ZXingLite's DefaultCameraScan (not served from Maven Central): there is no camera here, so frames come only through analyzeFrame; each analysed frame goes through the analyzer to the result callback.
package com.king.zxing;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public class DefaultCameraScan extends CameraScan {

    private final FragmentActivity activity;
    private final PreviewView previewView;
    private CameraConfig cameraConfig;
    private Analyzer analyzer;
    private OnScanResultCallback callback;
    private boolean analyzeImage = true;
    private boolean started;
    private boolean released;

    public DefaultCameraScan(FragmentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public CameraScan setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
        return this;
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        return this;
    }

    @Override
    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        return this;
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        started = !released;
    }

    @Override
    public void stopCamera() {
        started = false;
    }

    @Override
    public void release() {
        started = false;
        released = true;
    }

    /**
     * One camera frame (luminance plane, width x height). Ignored unless the camera runs and
     * analysis is on; a decoded code goes to the result callback on the main thread.
     */
    public void analyzeFrame(byte[] luminance, int width, int height) {
        if (!started || !analyzeImage || analyzer == null || callback == null) {
            return;
        }
        Result result = analyzer.analyze(luminance, width, height);
        activity.runOnUiThread(() -> {
            if (result != null) {
                callback.onScanResultCallback(result);
            } else {
                callback.onScanResultFailure();
            }
        });
    }
}

// Stands for ZXingLite's CameraScan (com.github.jenly1314:zxing-lite is not served from Maven Central): the scanner's settings and its result callback.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public abstract class CameraScan {

    public interface OnScanResultCallback {
        /**
         * @return true when the result is consumed and analysis should not go on with it
         */
        boolean onScanResultCallback(Result result);

        default void onScanResultFailure() {
        }
    }

    public abstract CameraScan setCameraConfig(CameraConfig cameraConfig);

    public abstract CameraScan setAnalyzeImage(boolean analyze);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setNeedAutoZoom(boolean needAutoZoom);

    public abstract CameraScan setNeedTouchZoom(boolean needTouchZoom);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void release();
}

// Stands for ZXingLite's ResolutionCameraConfig (not served from Maven Central): picks the preview size from the screen; there is no camera here.
package com.king.zxing.config;

import android.content.Context;

public class ResolutionCameraConfig extends CameraConfig {

    public ResolutionCameraConfig(Context context) {
    }
}

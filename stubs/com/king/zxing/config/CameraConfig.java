// Stands for ZXingLite's CameraConfig (not served from Maven Central): camera preview settings.
package com.king.zxing.config;

public class CameraConfig {
}

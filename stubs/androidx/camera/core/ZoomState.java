// Stands for CameraX's ZoomState (not served from Maven Central; the camera is a device): the zoom ratio, its range
// and the linear zoom (0..1 across the range).
package androidx.camera.core;

public interface ZoomState {

    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}

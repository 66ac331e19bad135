// Stands for CameraX's Camera (not served from Maven Central; the camera is a device): a camera bound to a lifecycle,
// with its controls and its state.
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}

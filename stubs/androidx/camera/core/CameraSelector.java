// Stands for CameraX's CameraSelector (not served from Maven Central; the camera is a device): which camera to open
// (the back camera, the only one asked for).
package androidx.camera.core;

public final class CameraSelector {

    private CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}

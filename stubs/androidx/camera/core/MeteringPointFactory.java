// Stands for CameraX's MeteringPointFactory (not served from Maven Central; the camera is a device): turns a point of
// a view into a point of the camera frame.
package androidx.camera.core;

public abstract class MeteringPointFactory {

    public abstract MeteringPoint createPoint(float x, float y);
}

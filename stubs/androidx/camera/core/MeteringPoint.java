// Stands for CameraX's MeteringPoint (not served from Maven Central; the camera is a device): a point of the camera
// frame, in 0..1 of its width and height, to focus and meter on.
package androidx.camera.core;

public class MeteringPoint {

    final float x;
    final float y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

// Stands for CameraX's UseCase (androidx.camera is not served from Maven Central; the camera is a device): a piece of
// camera work (preview, analysis) that a camera provider binds to a lifecycle.
package androidx.camera.core;

public abstract class UseCase {
}

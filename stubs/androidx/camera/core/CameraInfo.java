// Stands for CameraX's CameraInfo (not served from Maven Central; the camera is a device): the camera's torch and
// zoom state and whether it has a flash.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {

    LiveData<Integer> getTorchState();

    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}

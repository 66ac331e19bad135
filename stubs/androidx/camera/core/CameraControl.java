// Stands for CameraX's CameraControl (not served from Maven Central; the camera is a device): torch, zoom and focus.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    /**
     * CameraX's future here carries a FocusMeteringResult, not Void.
     */
    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}

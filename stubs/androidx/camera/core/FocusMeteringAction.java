// Stands for CameraX's FocusMeteringAction (not served from Maven Central; the camera is a device): focus and meter
// on a point of the frame.
package androidx.camera.core;

public final class FocusMeteringAction {

    final MeteringPoint point;

    private FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static final class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        /**
         * Keeps only the point, without CameraX's default metering modes and auto-cancel.
         */
        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}

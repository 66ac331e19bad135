// Stands for CameraX's ImageAnalysis (not served from Maven Central; the camera is a device): the use case that would
// hand each camera frame to its analyzer; with no camera here no frame ever comes.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        /**
         * Ignores every setting, and CameraX also refuses a builder given both a target aspect
         * ratio and resolution.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}

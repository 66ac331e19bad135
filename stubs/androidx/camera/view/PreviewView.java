// Stands for CameraX's PreviewView (androidx.camera is not served from Maven Central; the camera is a device): the
// camera preview, here a plain FrameLayout that no frame reaches. Its metering points are view points scaled to 0..1.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            public MeteringPoint createPoint(float x, float y) {
                float w = Math.max(getWidth(), 1);
                float h = Math.max(getHeight(), 1);
                // Plain division, unlike CameraX, which maps through the preview's scale and crop:
                // (50, 30) on a 100 by 60 view gives (0.5, 0.5).
                return new MeteringPoint(Math.min(Math.max(x / w, 0f), 1f), Math.min(Math.max(y / h, 0f), 1f));
            }
        };
    }
}

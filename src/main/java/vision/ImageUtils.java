/*
 * Helpers that handle a VisionImage according to its format code. They estimate its byte size,
 * wrap its backing object in an IObjectWrapper, and build a rotation matrix for a given number of
 * quarter turns. One shared instance is created at class load and returned by getInstance().
 */
package vision;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import errors.VisionException;
import image.VisionImage;

@KeepForSdk
public class ImageUtils {
    private static final GmsLogger logger;

    private static final ImageUtils instance;

    @KeepForSdk
    public int getByteCount(@NonNull VisionImage image) {
        int byteCount = 0;
        // Format -1 uses the bitmap's allocation size. Format 35 takes the limit of plane 0 and
        // adds half of it, so a limit of 1000 gives 1500. Formats 17 and 842094169 use the whole
        // buffer limit. Any other format yields 0.
        if (image.getFormat() == -1)
            return (Preconditions.checkNotNull(image.getBitmap())).getAllocationByteCount();
        if (image.getFormat() != 17 && image.getFormat() != 842094169) {
            if (image.getFormat() == 35)
                byteCount = (Preconditions.checkNotNull(image.getPlanes()))[0].getBuffer().limit() * 3 / 2;
        } else {
            byteCount = (Preconditions.checkNotNull(image.getByteBuffer())).limit();
        }
        return byteCount;
    }

    @Nullable
    @KeepForSdk
    public Matrix getRotationMatrix(int width, int height, int rotation) {
        // Rotation counts quarter turns; zero needs no transform and returns null, so callers must
        // handle a null matrix.
        if (rotation == 0)
            return null;
        Matrix matrix = new Matrix();
        // The image is centered on the origin, rotated, then moved back with its sides swapped
        // when needed, so 640x480 with rotation 1 ends with a translation of (240, 320).
        matrix.postTranslate((-width) / 2.0F, (-height) / 2.0F);
        matrix.postRotate((rotation * 90));
        // Odd quarter turns swap width and height.
        int parity = rotation % 2;
        matrix.postTranslate((parity != 0 ? height : width) / 2.0F, (parity == 0 ? height : width) / 2.0F);
        return matrix;
    }

    @NonNull
    @KeepForSdk
    public IObjectWrapper wrapImage(@NonNull VisionImage image) throws VisionException {
        StringBuilder stringBuilder;
        // Formats -1, 17, 35 and 842094169 are supported; any other format throws a
        // VisionException with code 3.
        switch (image.getFormat()) {
            default:
                stringBuilder = new StringBuilder();
                stringBuilder.append("Unsupported image format: ");
                stringBuilder.append(image.getFormat());
                throw new VisionException(stringBuilder.toString(), 3);
            case 35:
                return ObjectWrapper.wrap(image.getMediaImage());
            case 17:
            case 842094169:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.getByteBuffer()));
            case -1:
                break;
        }
        return ObjectWrapper.wrap(Preconditions.checkNotNull(image.getBitmap()));
    }

    private ImageUtils() {}

    static {
        logger = new GmsLogger("MLKitImageUtils", "");
        instance = new ImageUtils();
    }

    @NonNull
    @KeepForSdk
    public static ImageUtils getInstance() {
        return instance;
    }
}

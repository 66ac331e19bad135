/*
 * Gives a read-only view of one detected barcode: its format and value-type codes, its raw text,
 * and where it lies in the image. The raw value, bounding box and corner points may each be null.
 */
package scan.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Defines a barcode or QR code.
 */
@KeepForSdk
public interface BarcodeInfo {
    @KeepForSdk
    int getFormat();

    @KeepForSdk
    int getValueType();

    @Nullable
    @KeepForSdk
    String getRawValue();

    @Nullable
    @KeepForSdk
    Rect getBoundingBox();

    @Nullable
    @KeepForSdk
    Point[] getCornerPoints();
}

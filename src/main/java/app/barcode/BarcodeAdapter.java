/*
 * Exposes a zzq barcode result through the BarcodeInfo interface. Format, value type, raw value
 * and corner points are read straight from the delegate's fields, and getBoundingBox derives a
 * rectangle from those corner points on each call.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzq;

import scan.barcode.BarcodeInfo;

public final class BarcodeAdapter implements BarcodeInfo {

    private final zzq delegate;

    public BarcodeAdapter(zzq delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getValueType() {
        return this.delegate.zzd;
    }

    @Override
    @Nullable
    public final Point[] getCornerPoints() {
        return this.delegate.zze;
    }

    @Override
    @Nullable
    public final String getRawValue() {
        return this.delegate.zzb;
    }

    @Override
    public final int getFormat() {
        return this.delegate.zza;
    }

    @Override
    @Nullable
    public final Rect getBoundingBox() {
        // The box is the smallest one holding every corner: for corners (2,5), (8,1) and (4,9) the
        // loop gives left 2, top 1, right 8, bottom 9. Null corners give null, and an empty array
        // yields Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE).
        if (this.delegate.zze == null) {
            return null;
        }
        int topLeftX = Integer.MAX_VALUE;
        int topLeftY = Integer.MAX_VALUE;
        int bottomRightX = Integer.MIN_VALUE;
        int bottomRightY = Integer.MIN_VALUE;

        for (int i = 0; i < this.delegate.zze.length; i++) {
            Point point = this.delegate.zze[i];
            topLeftX = Math.min(topLeftX, point.x);
            bottomRightX = Math.max(bottomRightX, point.x);
            topLeftY = Math.min(topLeftY, point.y);
            bottomRightY = Math.max(bottomRightY, point.y);
        }
        return new Rect(topLeftX, topLeftY, bottomRightX, bottomRightY);
    }
}

/*
 * Presents a zzpr barcode result as BarcodeInfo by forwarding each getter to one of the delegate's
 * methods, while getBoundingBox computes the rectangle enclosing the corners from zzo().
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpr;

import scan.barcode.BarcodeInfo;

public final class BarcodePrAdapter implements BarcodeInfo {
    private final zzpr delegate;

    public BarcodePrAdapter(zzpr delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getValueType() {
        return delegate.zzb();
    }

    @Nullable
    @Override
    public final Point[] getCornerPoints() {
        return delegate.zzo();
    }

    @Nullable
    @Override
    public final String getRawValue() {
        return delegate.zzm();
    }

    @Override
    public final int getFormat() {
        return delegate.zza();
    }

    @Nullable
    @Override
    public final Rect getBoundingBox() {
        // zzo() is called once and the local array is reused, so the box is built from a single
        // set of corners. For example, corners (0,0), (10,3) and (4,7) give Rect(0, 0, 10, 7), and
        // null corners give null.
        Point[] corners = delegate.zzo();
        if (corners == null) return null;

        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (Point p : corners) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }

        return new Rect(minX, minY, maxX, maxY);
    }
}

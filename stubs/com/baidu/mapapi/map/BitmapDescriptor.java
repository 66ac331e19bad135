// Stand-in for the Baidu map SDK's BitmapDescriptor (not on Maven Central): a marker image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * This stub frees nothing. The Baidu SDK recycles the held bitmap here.
     */
    public void recycle() {
    }
}

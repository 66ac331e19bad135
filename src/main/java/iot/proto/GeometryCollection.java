/*
 * Holds a list of Geometry messages, which GeometryCollectionBuilder.addGeometry appends one at a
 * time. newBuilder casts DEFAULT_INSTANCE.zzF() to GeometryCollectionBuilder, and the static block
 * creates and registers that default through zzed.zzU. Unlike the other messages, case 2 of zzg
 * passes Geometry.class in its objects array.
 */
package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 几何形状集合消息类
 */
public final class GeometryCollection extends zzed implements zzfp {
    /**
     * 默认实例
     */
    static final GeometryCollection DEFAULT_INSTANCE;
    /** 几何形状列表 */
    zzel geometries;

    private GeometryCollection() {
        // Starts as zzed.zzO() rather than null, since addGeometry calls zzc() on this list.
        this.geometries = zzed.zzO();
    }

    public static GeometryCollectionBuilder newBuilder() {
        return (GeometryCollectionBuilder) DEFAULT_INSTANCE.zzF();
    }

    @Override
    protected final Object zzg(final int i, final Object obj, final Object obj2) {
        // i = 5 gives case 4 and a new builder, i = 6 the default, i = 4 an empty collection;
        // unmatched values give null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new GeometryCollectionBuilder(null);
            }
            case 5: {
                return GeometryCollection.DEFAULT_INSTANCE;
            }
            case 3: {
                return new GeometryCollection();
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = {"", Geometry.class};
                return zzed.zzR(GeometryCollection.DEFAULT_INSTANCE, "", objects);
            }
        }
    }

    static {
        zzed.zzU(GeometryCollection.class, DEFAULT_INSTANCE = new GeometryCollection());
    }
}

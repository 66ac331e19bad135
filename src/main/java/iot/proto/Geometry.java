/*
 * Holds a shape's width and height and two float coordinate lists, all filled through
 * GeometryBuilder. In presence, setWidth sets 1 and setHeight sets 2, so a shape with both has 3.
 * Appending coordinates leaves presence unchanged. newBuilder casts DEFAULT_INSTANCE.zzF() to
 * GeometryBuilder, and the static block creates that default.
 */
package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 几何形状消息类
 * 包含宽高和 X、Y 坐标列表。
 */
public final class Geometry extends zzed implements zzfp {
    /**
     * 默认实例
     */
    static final Geometry DEFAULT_INSTANCE;
    /**
     * 存在性掩码
     * 用于标记字段是否已设置。
     */
    int presence;
    private int reservedJ;
    private int reservedK;

    /** 形状高度 */
    int height;
    /** 形状宽度 */
    int width;
    /** X 坐标列表 */
    zzei xCoords;
    /** Y 坐标列表 */
    zzei yCoords;

    private Geometry() {
        // Both lists start as zzed.zzL() rather than null, because the builder calls zzc() on them
        // before appending.
        this.xCoords = zzed.zzL();
        this.yCoords = zzed.zzL();
    }

    public static GeometryBuilder newBuilder() {
        return (GeometryBuilder) DEFAULT_INSTANCE.zzF();
    }

    @Override
    protected final Object zzg(final int i, final Object obj, final Object obj2) {
        // i = 5 gives case 4 and a new GeometryBuilder, i = 4 an empty Geometry, and unmatched
        // values give null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new GeometryBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new Geometry();
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = {"", "", "", "", "", "", ""};
                return zzed.zzR(DEFAULT_INSTANCE, "", objects);
            }
        }
    }

    static {
        zzed.zzU(Geometry.class, DEFAULT_INSTANCE = new Geometry());
    }
}

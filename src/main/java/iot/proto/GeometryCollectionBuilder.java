/*
 * Builds a GeometryCollection by appending, in call order, the Geometry that each GeometryBuilder
 * passed to addGeometry produces.
 */
package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 几何形状集合构建类（扩展基础消息构建器）
 * 提供了添加几何形状到集合的方法，支持使用 GeometryBuilder 构建几何形状。
 * 继承自 zzdx（消息构建器），扩展了特定于几何形状集合的功能。
 */
public final class GeometryCollectionBuilder extends zzdx implements zzfp {
    /**
     * 构造函数
     * 初始化时传入默认实例。
     */
    private GeometryCollectionBuilder() {
        super(GeometryCollection.DEFAULT_INSTANCE);
    }

    /**
     * 添加几何形状到集合
     * 使用 GeometryBuilder 构建几何形状。
     * @param builder 几何形状构建器
     * @return 当前构建器实例
     * @throws NullPointerException 如果 builder 为空
     */
    public final GeometryCollectionBuilder addGeometry(GeometryBuilder builder) {
        // Runs first in each mutator, before this.zza is read or changed.
        zzm();
        Geometry geometry = (Geometry) builder.zzj();
        // Throws NullPointerException if zzj() returned null, so a null Geometry never enters the
        // list; a null builder already fails on the line above.
        geometry.getClass();
        zzel geometries = ((GeometryCollection) this.zza).geometries;
        // When zzc() is false, the list is replaced with zzed.zzP(geometries), and the add below
        // goes into the replacement.
        if (!geometries.zzc()) {
            ((GeometryCollection) this.zza).geometries = zzed.zzP(geometries);
        }
        ((GeometryCollection) this.zza).geometries.add(geometry);
        return this;
    }

    /**
     * GeometryCollection.zzg calls this with null; the tag is ignored.
     */
    GeometryCollectionBuilder(GeometryCollectionBuilderTag tag) {
        super(GeometryCollection.DEFAULT_INSTANCE);
    }
}

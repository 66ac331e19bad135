package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 几何形状构建类（扩展基础消息构建器）
 * 提供了设置宽高、添加坐标点的方法。
 * 继承自 zzdx（消息构建器），扩展了特定于几何形状的功能。
 */
public final class GeometryBuilder extends zzdx implements zzfp {
    /**
     * 构造函数
     * 初始化时传入默认实例。
     */
    private GeometryBuilder() {
        super(Geometry.DEFAULT_INSTANCE);
    }

    /**
     * 设置形状宽度
     * @param width 要设置的宽度
     * @return 当前构建器实例
     */
    public final GeometryBuilder setWidth(int width) {
        zzm();
        ((Geometry) this.zza).presence |= 1;
        ((Geometry) this.zza).width = width;
        return this;
    }

    /**
     * 设置形状高度
     * @param height 要设置的高度
     * @return 当前构建器实例
     */
    public final GeometryBuilder setHeight(int height) {
        zzm();
        ((Geometry) this.zza).presence |= 2;
        ((Geometry) this.zza).height = height;
        return this;
    }

    /**
     * 添加 Y 坐标
     * @param yCoord 要添加的 Y 坐标
     * @return 当前构建器实例
     */
    public final GeometryBuilder addYCoord(float yCoord) {
        zzm();
        zzei yCoords = ((Geometry) this.zza).yCoords;
        if (!yCoords.zzc()) {
            ((Geometry) this.zza).yCoords = zzed.zzM(yCoords);
        }
        ((Geometry) this.zza).yCoords.zzg(yCoord);
        return this;
    }

    /**
     * 添加 X 坐标
     * @param xCoord 要添加的 X 坐标
     * @return 当前构建器实例
     */
    public final GeometryBuilder addXCoord(float xCoord) {
        zzm();
        zzei xCoords = ((Geometry) this.zza).xCoords;
        if (!xCoords.zzc()) {
            ((Geometry) this.zza).xCoords = zzed.zzM(xCoords);
        }
        ((Geometry) this.zza).xCoords.zzg(xCoord);
        return this;
    }

    GeometryBuilder(GeometryBuilderTag tag) {
        super(Geometry.DEFAULT_INSTANCE);
    }
}

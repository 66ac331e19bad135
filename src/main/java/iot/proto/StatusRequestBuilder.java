package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 状态请求构建类（扩展基础消息构建器）
 * 提供了设置载荷和几何形状集合的方法，以扩展标准的消息构建功能。
 * 继承自 zzdx（消息构建器），扩展了特定于状态请求的功能。
 */
public final class StatusRequestBuilder extends zzdx implements zzfp {
    /**
     * 构造函数
     * 初始化时传入默认实例。
     */
    private StatusRequestBuilder() {
        super(StatusRequest.DEFAULT_INSTANCE);
    }

    /**
     * 设置载荷
     * 使用 zzdb 格式存储数据。
     * @param payload 要设置的载荷
     * @return 当前构建器实例
     */
    public final StatusRequestBuilder setPayload(zzdb payload) {
        zzm();
        StatusRequest.access$5800((StatusRequest) this.zza, payload);
        return this;
    }

    /**
     * 设置几何形状集合
     * 使用 GeometryCollectionBuilder 构建几何形状集合。
     * @param builder 形状集合构建器
     * @return 当前构建器实例
     * @throws NullPointerException 如果 builder 为空
     */
    public final StatusRequestBuilder setGeometryCollection(GeometryCollectionBuilder builder) {
        zzm();
        StatusRequest.access$5700((StatusRequest) this.zza, (GeometryCollection) builder.zzj());
        return this;
    }

    StatusRequestBuilder(StatusRequestBuilderTag tag) {
        super(StatusRequest.DEFAULT_INSTANCE);
    }
}

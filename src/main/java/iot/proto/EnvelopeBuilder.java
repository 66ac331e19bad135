package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * IoT数据包构建器（扩展基础构建器）
 * 提供了设置 IoT 数据包中的渲染设置和状态请求的方法。
 * 继承自 zzdx<Envelope, EnvelopeBuilder>，扩展了特定于 Envelope 的功能。
 */
public final class EnvelopeBuilder extends zzdx<Envelope, EnvelopeBuilder> implements zzfp {
    /**
     * 构造函数
     * 初始化时传入默认的 Envelope 实例。
     */
    private EnvelopeBuilder() {
        super(Envelope.DEFAULT_INSTANCE);
    }

    /**
     * 设置渲染设置
     * 使用 RenderSettingsBuilder 构建渲染设置。
     * @param builder 渲染设置构建器
     * @return 当前构建器实例
     * @throws NullPointerException 如果 builder 为空
     */
    public final EnvelopeBuilder setRenderSettings(RenderSettingsBuilder builder) {
        zzm();
        RenderSettings renderSettings = (RenderSettings) builder.zzj();
        renderSettings.getClass();
        ((Envelope) this.zza).renderSettings = renderSettings;
        ((Envelope) this.zza).presence |= 2;
        return this;
    }

    /**
     * 设置状态请求
     * 使用 StatusRequestBuilder 构建状态请求。
     * @param builder 状态请求构建器
     * @return 当前构建器实例
     * @throws NullPointerException 如果 builder 为空
     */
    public final EnvelopeBuilder setStatusRequest(StatusRequestBuilder builder) {
        zzm();
        StatusRequest statusRequest = (StatusRequest) builder.zzj();
        statusRequest.getClass();
        ((Envelope) this.zza).statusRequest = statusRequest;
        ((Envelope) this.zza).presence |= 1;
        return this;
    }

    EnvelopeBuilder(EnvelopeBuilderTag tag) {
        super(Envelope.DEFAULT_INSTANCE);
    }
}

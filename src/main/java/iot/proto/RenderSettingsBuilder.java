package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 渲染设置构建类
 * 提供了设置主色调和辅助色调的方法。
 * 继承自 zzdx（消息构建器），扩展了特定于渲染设置的功能。
 */
public final class RenderSettingsBuilder extends zzdx implements zzfp {
    /**
     * 构造函数
     * 初始化时传入默认实例。
     */
    private RenderSettingsBuilder() {
        super(RenderSettings.DEFAULT_INSTANCE);
    }

    /**
     * 设置主色调
     * 使用 zzdb 格式存储颜色值。
     * 更新对应的 presence 位。
     * @param color 要设置的颜色值
     * @return 当前构建器实例
     * @throws NullPointerException 如果 color 为空
     */
    public final RenderSettingsBuilder setPrimaryColor(zzdb color) {
        zzm();
        color.getClass();
        ((RenderSettings) this.zza).presence |= 2;
        ((RenderSettings) this.zza).primaryColor = color;
        return (RenderSettingsBuilder) this;
    }

    /**
     * 设置辅助色调
     * 使用 zzdb 格式存储颜色值。
     * 更新对应的 presence 位。
     * @param color 要设置的颜色值
     * @return 当前构建器实例
     * @throws NullPointerException 如果 color 为空
     */
    public final RenderSettingsBuilder setSecondaryColor(zzdb color) {
        zzm();
        color.getClass();
        ((RenderSettings) this.zza).presence |= 8;
        ((RenderSettings) this.zza).secondaryColor = color;
        return (RenderSettingsBuilder) this;
    }

    RenderSettingsBuilder(RenderSettingsBuilderTag tag) {
        super(RenderSettings.DEFAULT_INSTANCE);
    }
}

/*
 * Holds two zzdb colours, a mode, zoom, opacity, top and bottom insets, a label and a title,
 * together with a presence mask. RenderSettingsBuilder sets presence bit 2 with the primary colour
 * and bit 8 with the secondary, so setting both gives 10. newBuilder casts DEFAULT_INSTANCE.zzF()
 * to RenderSettingsBuilder, and the static block creates and registers that default.
 */
package iot.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * 渲染设置消息类
 * 继承自 zzed（消息基类）。
 */
public final class RenderSettings extends zzed implements zzfp {
    /**
     * 默认实例
     */
    static final RenderSettings DEFAULT_INSTANCE;
    /**
     * 存在性掩码
     * 用于标记字段是否已设置。
     */
    int presence;
    private int mode;
    private float bottomInset;
    private float zoom;
    private float opacity;
    private float topInset;
    private String label;
    private String title;
    /** 主色调 */
    zzdb primaryColor;
    /** 辅助色调 */
    zzdb secondaryColor;

    /**
     * Every new instance, DEFAULT_INSTANCE included, starts with an empty label and title, both
     * colours set to the same zzdb.zzb object, both insets 0.25, opacity 0.5, zoom 0.85 and mode
     * 1.
     */
    private RenderSettings() {
        this.label = "";
        this.primaryColor = zzdb.zzb;
        this.title = "";
        this.secondaryColor = this.primaryColor;
        this.topInset = 0.25f;
        this.bottomInset = 0.25f;
        this.opacity = 0.5f;
        this.zoom = 0.85f;
        this.mode = 1;
    }

    public static RenderSettingsBuilder newBuilder() {
        return (RenderSettingsBuilder) DEFAULT_INSTANCE.zzF();
    }

    @Override
    protected final Object zzg(final int i, final Object obj, final Object obj2) {
        // i = 5 gives case 4 and a new RenderSettingsBuilder, i = 4 a fresh instance with those
        // defaults, and unmatched values give null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new RenderSettingsBuilder(null);
            }
            case 5: {
                return RenderSettings.DEFAULT_INSTANCE;
            }
            case 3: {
                return new RenderSettings();
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
                return zzed.zzR(RenderSettings.DEFAULT_INSTANCE, "", objects);
            }
        }
    }

    static {
        zzed.zzU(RenderSettings.class, DEFAULT_INSTANCE = new RenderSettings());
    }
}

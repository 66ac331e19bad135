/*
 * Holds an optional RenderSettings and an optional StatusRequest, and presence marks which of the
 * two were set. EnvelopeBuilder ORs in 1 for statusRequest and 2 for renderSettings, so setting
 * both gives 3. newBuilder casts DEFAULT_INSTANCE.zzF() to EnvelopeBuilder, and the static block
 * creates that default and passes it to zzed.zzU.
 */
package iot.proto;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * IoT数据包
 * 包含渲染设置和状态请求。
 */
public final class Envelope extends zzed<Envelope,EnvelopeBuilder>  implements zzfp {
    /**
    * 默认实例
     */
    static final Envelope DEFAULT_INSTANCE;
    /**
     * 存在性掩码
     * 用于标记字段是否已设置。
     */
    int presence;
    /**
     * 渲染设置
     */
    RenderSettings renderSettings;

    /** 状态请求 */
    StatusRequest statusRequest;

    private Envelope() {
    }

    public static EnvelopeBuilder newBuilder() {
        return (EnvelopeBuilder) Envelope.DEFAULT_INSTANCE.zzF();
    }

    @NonNull
    @Override
    protected final Object zzg(final int i, @NonNull final Object obj, @NonNull final Object obj2) {
        // Chooses the result from i - 1: i = 5 reaches case 4 and a new EnvelopeBuilder, i = 6 the
        // shared default, i = 4 an empty Envelope, i = 1 the byte 1, and any unmatched value
        // returns null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new EnvelopeBuilder(null);
            }
            case 5: {
                return Envelope.DEFAULT_INSTANCE;
            }
            case 3: {
                return new Envelope();
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = {"", "", ""};
                return zzed.zzR(Envelope.DEFAULT_INSTANCE, "", objects);
            }
        }
    }

    static {
        zzed.zzU(Envelope.class, DEFAULT_INSTANCE = new Envelope());
    }
}

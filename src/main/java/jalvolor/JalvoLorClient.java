/*
 * Holds the model manager passed to its constructor, plus a field created once per instance from a
 * static call with the tag "common".
 */
package jalvolor;

import com.google.android.gms.internal.mlkit_common.zzoc;
import com.google.android.gms.internal.mlkit_common.zzon;
import com.google.mlkit.common.sdkinternal.iqgRtmFmkh_2;

public final class JalvoLorClient {
    private final iqgRtmFmkh_2 modelManager;
    private final zzoc logger = zzon.zzb("common");

    public JalvoLorClient(iqgRtmFmkh_2 modelManager) {
        this.modelManager = modelManager;
    }

}

/*
 * Creates a PMU5j3d7Qx_2 for the Firebase component framework, fetching its iqgRtmFmkh_2
 * dependency from the given container on every create call.
 */
package app.barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.iqgRtmFmkh_2;
import com.google.mlkit.vision.barcode.internal.PMU5j3d7Qx_2;

public final class BarcodeComponentFactory implements ComponentFactory {

    /**
     * The only instance, since the constructor is private.
     */
    public static final BarcodeComponentFactory INSTANCE = new BarcodeComponentFactory();

    private BarcodeComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new PMU5j3d7Qx_2(componentContainer.get(iqgRtmFmkh_2.class));
    }
}

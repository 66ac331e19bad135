/*
 * Two-outcome callback: a load ends with either the joined property list or the throwable that
 * stopped it.
 */
package tsl;

import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;

import java.util.List;

/**
 * Receives a device's TSL properties joined with its current values (DeviceModelLoader,
 * TslCacheLoader), or the error that stopped the load.
 */
public interface TslValueCallback {

    void onSuccess(List<QuecProductTSLPropertyModel<?>> properties);

    void onFailure(Throwable throwable);
}

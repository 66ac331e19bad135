/*
 * Callback through which UDP device discovery hands each parsed device to its client.
 */
package app.broadcast;

import com.galrenex.basic.common.entity.QuecDeviceModel;

public interface DeviceListener {
    void onDeviceFound(QuecDeviceModel device);
}

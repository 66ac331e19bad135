// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): what an on-network discovery reports.
package com.galrenex.sdk.matter.discovery;

public interface DeviceDiscoverListener {
    void onDeviceDiscovered(DeviceInfo deviceInfo);

    void onDiscoveryFailed(int errorCode);
}

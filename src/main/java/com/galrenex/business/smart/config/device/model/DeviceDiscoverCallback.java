package com.galrenex.business.smart.config.device.model;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.sdk.matter.discovery.DeviceDiscoverListener;

/**
 * Wraps a QuecCallback so it can be passed where a DeviceDiscoverListener is expected.
 */
public final class DeviceDiscoverCallback implements DeviceDiscoverListener {

    public final QuecCallback callback;

    public DeviceDiscoverCallback(QuecCallback callback) {
        this.callback = callback;
    }
}

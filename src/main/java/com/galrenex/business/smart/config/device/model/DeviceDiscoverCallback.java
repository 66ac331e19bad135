/*
 * Turns Matter discovery events into QuecCallback results. Each discovered device becomes a
 * success result carrying its DeviceInfo. A discovery failure becomes an error result with the SDK
 * error code and a fixed message.
 */
package com.galrenex.business.smart.config.device.model;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.matter.discovery.DeviceDiscoverListener;
import com.galrenex.sdk.matter.discovery.DeviceInfo;

public final class DeviceDiscoverCallback implements DeviceDiscoverListener {

    public final QuecCallback callback;

    public DeviceDiscoverCallback(QuecCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDeviceDiscovered(DeviceInfo deviceInfo) {
        callback.onResult(new QuecResult<>(true, deviceInfo));
    }

    @Override
    public void onDiscoveryFailed(int errorCode) {
        callback.onResult(new QuecResult<>(false, null, errorCode, "discovery failed"));
    }
}

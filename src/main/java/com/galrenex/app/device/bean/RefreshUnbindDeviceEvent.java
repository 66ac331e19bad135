/*
 * Immutable event whose channel id is fixed at construction, and the channel id may be null when
 * the device is not known.
 */
package com.galrenex.app.device.bean;

import event.DevicePanelResult;

/**
 * Posted when a device was unbound (by the user or the cloud); channelId is productKey_deviceKey
 * of the device, when known.
 */
public class RefreshUnbindDeviceEvent implements DevicePanelResult {

    private final String channelId;

    public RefreshUnbindDeviceEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}

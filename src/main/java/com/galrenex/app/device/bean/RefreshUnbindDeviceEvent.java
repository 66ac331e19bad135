package com.galrenex.app.device.bean;

/**
 * Posted when a device was unbound (by the user or the cloud); channelId is productKey_deviceKey
 * of the device, when known.
 */
public class RefreshUnbindDeviceEvent {

    private final String channelId;

    public RefreshUnbindDeviceEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}

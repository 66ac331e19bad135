/*
 * Event, sent as a DevicePanelResult, that carries one device info string given only through its
 * constructor.
 */
package com.galrenex.business.device.panel.api.events;

import java.io.Serializable;

import event.DevicePanelResult;

public class QuecPanelDeviceInfoEvent implements DevicePanelResult, Serializable {
    private String deviceInfo;

    public QuecPanelDeviceInfoEvent(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}

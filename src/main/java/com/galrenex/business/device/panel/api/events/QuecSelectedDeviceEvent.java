/*
 * Event, sent as a DevicePanelResult, that carries a device list as one JSON string, null until
 * setJsonDeviceListStr is called.
 */
package com.galrenex.business.device.panel.api.events;

import java.io.Serializable;

import event.DevicePanelResult;

public class QuecSelectedDeviceEvent implements DevicePanelResult, Serializable {
    private String jsonDeviceListStr;

    public String getJsonDeviceListStr() {
        return jsonDeviceListStr;
    }

    public void setJsonDeviceListStr(String jsonDeviceListStr) {
        this.jsonDeviceListStr = jsonDeviceListStr;
    }
}

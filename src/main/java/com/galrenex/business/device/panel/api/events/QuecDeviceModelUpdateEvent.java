/*
 * Event, sent as a DevicePanelResult, that carries a QuecDeviceModel. The model is set in the
 * constructor and can be replaced through the setter, so readers get whichever model was set last.
 */
package com.galrenex.business.device.panel.api.events;

import com.galrenex.basic.common.entity.QuecDeviceModel;

import java.io.Serializable;

import event.DevicePanelResult;

public class QuecDeviceModelUpdateEvent implements DevicePanelResult, Serializable {
    private QuecDeviceModel quecDeviceModel;

    public QuecDeviceModelUpdateEvent(QuecDeviceModel quecDeviceModel) {
        this.quecDeviceModel = quecDeviceModel;
    }

    public QuecDeviceModel getQuecDeviceModel() {
        return quecDeviceModel;
    }

    public void setQuecDeviceModel(QuecDeviceModel quecDeviceModel) {
        this.quecDeviceModel = quecDeviceModel;
    }
}

/*
 * Carries a channelId string and an int model value; model reads 0 when never set, so an unset
 * value looks the same as an explicit 0.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

public class DeviceChannelModelBean implements Serializable {
    /**
     * model : 0
     * channelId : string
     */

    private String channelId;
    private int model;

    public String getChannelId() {
        return channelId;
    }

    public int getModel() {
        return model;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setModel(int model) {
        this.model = model;
    }
}

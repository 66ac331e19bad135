/*
 * Pairs a channelId with an int onLineState; it implements only Serializable, and onLineState
 * reads 0 until set, the same as an explicit 0.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

public class DeviceChannelStateBean implements Serializable {
    /**
     * onLineState : 0
     * channelId : string
     */

    private String channelId;
    private int onLineState;

    public String getChannelId() {
        return channelId;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }
}

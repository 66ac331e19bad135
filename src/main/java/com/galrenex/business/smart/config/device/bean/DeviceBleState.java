/*
 * Pairs an integer bleStatus with an integer position; both read 0 until set, and neither setter
 * checks the range of its value.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceBleState implements QuecBaseModel {
    private int bleStatus;
    private int position;

    public int getBleStatus() {
        return bleStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setBleStatus(int bleStatus) {
        this.bleStatus = bleStatus;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

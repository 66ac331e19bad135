/*
 * Records a DeviceBean together with an integer position and a boolean isEnd flag; toString prints
 * all three, which helps when logging state objects.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

public class DeviceState implements QuecBaseModel {
    private int position;
    private DeviceBean deviceBean;
    private boolean isEnd;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    /**
     * The parameter is named end while the field is isEnd, so the assignment needs no this
     * qualifier; the getter uses the boolean isEnd() form.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // deviceBean is concatenated through its own toString and prints "null" when it was never
        // set.
        return "DeviceState{" +
                "position=" + position +
                ", deviceBean=" + deviceBean +
                ", isEnd=" + isEnd +
                '}';
    }
}

/*
 * Bundles what one deprecated configuration task needs: the DeviceBean being configured, its
 * position, an end flag, a progress listener, and the network name and password. Every field is a
 * plain stored value with no checks. The class itself never calls the listener; it only holds it
 * for other code.
 */
package com.galrenex.sdk.smart.config.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import listener.DeviceScanListener;

@Deprecated
public class DeviceTask implements QuecBaseModel {

    /**
     * 设备对象.
     */
    private DeviceBean deviceBean;
    /**
     * 设备序号.
     */
    private int position;
    /**
     * 配网任务是否结束.
     */
    private boolean isEnd;
    /**
     * 配网进度回调.
     */
    private DeviceScanListener listener;
    /**
     * WIFI 的 SSID
     */
    private String ssid;
    /**
     * WIFI 的 PWS
     */
    private String pws;


    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public DeviceScanListener getListener() {
        return listener;
    }

    public int getPosition() {
        return position;
    }

    public String getPws() {
        return pws;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setListener(DeviceScanListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPws(String pws) {
        this.pws = pws;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * The label reads DeviceState, and only position, isEnd and the nested DeviceBean (through its
     * own toString) are printed; ssid, pws and listener are left out of the text.
     */
    @Override
    public String toString() {
        return "DeviceState{" +
                "position=" + position +
                ", deviceBean=" + deviceBean +
                ", isEnd=" + isEnd +
                '}';
    }
}

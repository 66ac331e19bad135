/*
 * Describes a group: family, room and group ids, names, common-use flag, online status, a device
 * count and the member devices. It is Serializable, and its device entries are Serializable as
 * well. Values are stored as given; nothing keeps the count or list in step with each other.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecGroupBean implements QuecBaseModel, Serializable {

    private String deviceName;
    private String fid;
    private String frid;
    private String gdid;
    /**
     * Primitive boolean, so it defaults to false rather than null, unlike the boxed field in
     * QuecGroupBasicInfoBean.
     */
    private boolean isCommonUsed;
    /**
     * Stored on its own; it is not derived from deviceList, so the two can differ.
     */
    private int groupDeviceDeviceNum;
    private int onlineStatus;
    private String roomName;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<QuecGroupDeviceBean> deviceList;

    public List<QuecGroupDeviceBean> getDeviceList() {
        return deviceList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFid() {
        return fid;
    }

    public String getFrid() {
        return frid;
    }

    public String getGdid() {
        return gdid;
    }

    public int getGroupDeviceDeviceNum() {
        return groupDeviceDeviceNum;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isCommonUsed() {
        return isCommonUsed;
    }

    /**
     * The setter name drops the "is" prefix of the field.
     */
    public void setCommonUsed(boolean commonUsed) {
        isCommonUsed = commonUsed;
    }

    public void setDeviceList(List<QuecGroupDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setGroupDeviceDeviceNum(int groupDeviceDeviceNum) {
        this.groupDeviceDeviceNum = groupDeviceDeviceNum;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}

/*
 * Collects the options for a family's device list as a serializable model. These are the fid, a
 * device name, paging values, three boolean flags, a second item code and a pk list string. Each
 * field has a plain getter and setter with no validation.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class FamilyDevice implements Serializable, QuecBaseModel {

    //家庭ID
    private String fid;
    //设备名称
    private String deviceName;
    //是否显示添加拥有设备
    private boolean isAddOwnerDevice;
    //当前页
    private int page;
    //返回数量
    private int pageSize;
    /**
     * Defaults to false until setGroupDeviceShow is called, as do the other two boolean flags.
     */
    private boolean isGroupDeviceShow;
    /**
     * Read through isAssociation and written through setAssociation, following boolean bean
     * naming.
     */
    private boolean isAssociation;
    //设备第二类编号
    private String secondItemCode;
    //设备PK集合
    private String pkList;

    public String getDeviceName() {
        return deviceName;
    }

    public String getFid() {
        return fid;
    }

    /**
     * page and pageSize are both 0 until set, and negative or zero values are accepted without any
     * range check.
     */
    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pkList is a single String rather than a List, and this class neither splits it nor joins
     * values into it.
     */
    public String getPkList() {
        return pkList;
    }

    public String getSecondItemCode() {
        return secondItemCode;
    }

    public boolean isAddOwnerDevice() {
        return isAddOwnerDevice;
    }

    public boolean isAssociation() {
        return isAssociation;
    }

    public boolean isGroupDeviceShow() {
        return isGroupDeviceShow;
    }

    /**
     * The setter name drops the is prefix of the field, so isAddOwnerDevice is assigned without
     * this.
     */
    public void setAddOwnerDevice(boolean addOwnerDevice) {
        isAddOwnerDevice = addOwnerDevice;
    }

    public void setAssociation(boolean association) {
        isAssociation = association;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGroupDeviceShow(boolean groupDeviceShow) {
        isGroupDeviceShow = groupDeviceShow;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPkList(String pkList) {
        this.pkList = pkList;
    }

    public void setSecondItemCode(String secondItemCode) {
        this.secondItemCode = secondItemCode;
    }

    @Override
    public String toString() {
        // pkList is left out, so two objects that differ only in pkList print identically.
        return "FamilyDevice{" +
                "fid='" + fid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", isAddOwnerDevice=" + isAddOwnerDevice +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", isGroupDeviceShow=" + isGroupDeviceShow +
                ", isAssociation=" + isAssociation +
                ", secondItemCode='" + secondItemCode + '\'' +
                '}';
    }
}

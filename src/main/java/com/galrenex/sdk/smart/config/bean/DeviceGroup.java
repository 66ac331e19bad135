/*
 * Describes one device group as a flat set of string fields, from its id and parent id to contact,
 * manager, location and free-form extension data. Each field has only a plain getter and setter.
 * Phone lists and coordinates are therefore kept as single strings and never split, parsed or
 * checked here.
 */
package com.galrenex.sdk.smart.config.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 设备分组
 */
public class DeviceGroup implements Serializable, QuecBaseModel {

    /**
     * 组ID
     */
    private String fid;
    /**
     * 组名称
     */
    private String name;
    /**
     * 父分组id
     */
    private String parentId;
    /**
     * 分组描述
     */
    private String description;
    /**
     * 联系电话
     */
    private String contactPhoneList;
    /**
     * 管理者名称
     */
    private String managerType;
    /**
     * 管理者电话号码
     */
    private String manager;
    /**
     * 扩展字段
     */
    private String extend;
    /**
     * 地理坐标
     */
    private String coordinate;
    /**
     * 坐标系统
     */
    private String coordinateSystem;
    /**
     * 地址
     */
    private String address;

    public String getAddress() {
        return address;
    }

    /**
     * A list of phones is held in one string; any separator format is an agreement among callers
     * and is not enforced here.
     */
    public String getContactPhoneList() {
        return contactPhoneList;
    }

    /**
     * coordinate and coordinateSystem are stored separately, so setting one leaves the other
     * unchanged and nothing keeps them consistent.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public String getDescription() {
        return description;
    }

    public String getExtend() {
        return extend;
    }

    public String getFid() {
        return fid;
    }

    /**
     * manager and managerType are both free strings; neither setter checks for a name or phone
     * format.
     */
    public String getManager() {
        return manager;
    }

    public String getManagerType() {
        return managerType;
    }

    public String getName() {
        return name;
    }

    /**
     * Nesting is expressed only by this id string; no parent object is held, so resolving the
     * chain of groups is left to callers.
     */
    public String getParentId() {
        return parentId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPhoneList(String contactPhoneList) {
        this.contactPhoneList = contactPhoneList;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The extension value is opaque here and is returned exactly as set.
     */
    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerType(String managerType) {
        this.managerType = managerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}

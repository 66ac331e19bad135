/*
 * Holds eleven String fields for a group record, each with a plain getter and setter and no
 * checks, so any field left unset stays null.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class UpdateGroup implements Serializable, QuecBaseModel {

    /**
     * address : string
     * contactPhoneList : ["string"]
     * coordinate : string
     * coordinateSystem : GPS
     * description : 描述
     * dgid : string
     * extend :
     * manager : ["string"]
     * managerType : 手机号
     * name : 群组名称
     * parentId : string
     */

    private String address;
    /**
     * The sample above shows an array, but this field is a single String. A caller with several
     * numbers has to encode them into one string before calling setContactPhoneList, and
     * getContactPhoneList returns that string unchanged.
     */
    private String contactPhoneList;//list
    private String coordinate;
    /**
     * coordinate and coordinateSystem are separate Strings with no link enforced between them, so
     * setting one neither updates nor checks the other.
     */
    private String coordinateSystem;
    private String description;
    private String dgid;
    private String extend;
    /**
     * Like contactPhoneList, manager is typed as one String although the sample shows an array, so
     * the caller must build any list form and parse it back.
     */
    private String manager;//list
    private String managerType;
    private String name;
    private String parentId;

    public String getAddress() {
        return address;
    }

    public String getContactPhoneList() {
        return contactPhoneList;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public String getDescription() {
        return description;
    }

    public String getDgid() {
        return dgid;
    }

    public String getExtend() {
        return extend;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerType() {
        return managerType;
    }

    public String getName() {
        return name;
    }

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

    public void setDgid(String dgid) {
        this.dgid = dgid;
    }

    public void setExtend(String extend) {
        this.extend = extend;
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

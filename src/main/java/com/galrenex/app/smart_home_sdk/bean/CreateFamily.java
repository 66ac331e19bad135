/*
 * Gathers a family's name, coordinates, location and room names as a serializable model with
 * getters and setters. None of the setters checks its input.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class CreateFamily implements Serializable, QuecBaseModel {

    //家庭名字
    private String familyName;
    //家庭坐标经纬度
    private String familyCoordinates;
    //家庭地址
    private String familyLocation;
    //家庭房间
    private List<String> familyRoomList;

    public String getFamilyCoordinates() {
        return familyCoordinates;
    }

    public String getFamilyLocation() {
        return familyLocation;
    }

    public String getFamilyName() {
        return familyName;
    }

    public List<String> getFamilyRoomList() {
        return familyRoomList;
    }

    /**
     * The coordinates are kept as one string, and this class neither parses them nor checks their
     * format.
     */
    public void setFamilyCoordinates(String familyCoordinates) {
        this.familyCoordinates = familyCoordinates;
    }

    public void setFamilyLocation(String familyLocation) {
        this.familyLocation = familyLocation;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Stores the list reference as given, so a null list, an empty list or a list with duplicate
     * room names is kept as is.
     */
    public void setFamilyRoomList(List<String> familyRoomList) {
        this.familyRoomList = familyRoomList;
    }
}

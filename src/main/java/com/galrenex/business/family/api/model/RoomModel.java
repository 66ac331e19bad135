/*
 * Describes one room in a family: its frid, display name, sort value and a selection flag. The
 * flag lives only on the object, and nothing here changes it except setSelected.
 */
package com.galrenex.business.family.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * @Description 家庭房间数据类
 *
 */
public class RoomModel implements Serializable, QuecBaseModel {
    private String frid;
    private String roomName;
    private int roomSort;
    private boolean isSelected;

    public String getFrid() {
        return frid;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomSort() {
        return roomSort;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSort(int roomSort) {
        this.roomSort = roomSort;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Leaves every field at its default: null strings, roomSort 0 and isSelected false.
     */
    public RoomModel() {
    }

    @Override
    public String toString() {
        return "RoomModel{" +
                "frid='" + frid + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomSort=" + roomSort +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Sets only the name; frid stays null, so such a room is not yet tied to a stored room.
     */
    public RoomModel(String roomName) {
        this.roomName = roomName;
    }
}

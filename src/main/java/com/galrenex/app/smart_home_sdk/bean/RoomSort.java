/*
 * Pairs a frid with an integer sort position as a serializable model.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class RoomSort implements Serializable, QuecBaseModel {

    //房间ID
    private String frid;
    //房间排序
    private int roomSort;

    public String getFrid() {
        return frid;
    }

    public int getRoomSort() {
        return roomSort;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    /**
     * Any int value is accepted, roomSort stays 0 until set, and no ordering rule is checked here.
     */
    public void setRoomSort(int roomSort) {
        this.roomSort = roomSort;
    }

}

/*
 * Pairs one family device with one room in a single serializable value. Both start null and are
 * set independently, so a reader may see either one missing.
 */
package com.galrenex.business.family.api;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.RoomModel;

import java.io.Serializable;

/**
 * @Description 群组设置家庭房间bean
 *
 */
public class GroupSetRoomBean implements Serializable, QuecBaseModel {
    private FamilyDeviceModel  deviceModel;
    private RoomModel roomModel;

    public FamilyDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public void setDeviceModel(FamilyDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        this.roomModel = roomModel;
    }

}

/*
 * Holds one selectable entry in a scene device list as plain getters and setters, with deviceType
 * starting at 1 until a setter changes it. It is Serializable, so every field must stay
 * serializable for instances to be passed as a whole. Both setImageLogo and setImagelogo write the
 * same imageLogo field.
 */
package com.galrenex.business.scene.device.list.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecSelecteDeviceModel implements QuecBaseModel, Serializable {

    private int deviceType = 1;//1为设备 2为设备群组
    private String dk, gdid, imageLogo, name, pk;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDk() {
        return dk;
    }

    public String getGdid() {
        return gdid;
    }

    public String getImageLogo() {
        return imageLogo;
    }

    public String getName() {
        return name;
    }

    public String getPk() {
        return pk;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setImageLogo(String imageLogo) {
        this.imageLogo = imageLogo;
    }

    /**
     * Second spelling of the imageLogo setter. It writes the same field as setImageLogo, so
     * whichever runs last decides the value.
     */
    public void setImagelogo(String imagelogo) {
        this.imageLogo = imagelogo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}

/*
 * Plain holder for a place's uid, name and LatLngModel, with getters and setters and no
 * validation. Any field may stay null.
 */
package com.galrenex.sdk.map.quecmodel;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 位置信息参数
 */
public class MapPoiModel implements Serializable, QuecBaseModel {

    private String uid;
    private String name;
    private LatLngModel latLng;

    public LatLngModel getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public void setLatLng(LatLngModel latLng) {
        this.latLng = latLng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // LatLngModel defines no toString, so latLng prints in Object's default form, and a null
        // field prints as "null".
        return "MapPoiModel{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", latLng=" + latLng +
                '}';
    }
}

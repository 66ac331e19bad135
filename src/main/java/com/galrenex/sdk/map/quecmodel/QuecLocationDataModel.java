/*
 * Immutable pair of coordinates, both fixed at construction; being Serializable, it can be put
 * into a Bundle as it is.
 */
package com.galrenex.sdk.map.quecmodel;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * A located position (latitude, longitude) as the map reports it.
 */
public class QuecLocationDataModel implements Serializable, QuecBaseModel {
    /**
     * No range is checked, so any double is kept as given.
     */
    private final double latitude;
    private final double longitude;

    public QuecLocationDataModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

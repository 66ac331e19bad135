/*
 * Stores one point in three coordinate systems, WGS84, GCJ02 and BD09, all computed once in the
 * constructor. transform takes the input pair as the named system and fills the other two through
 * CoordinateConverter2, so the getters only return stored values. Getters without a type argument
 * return the WGS84 pair. The type-argument getters pick a pair by name and fall back to WGS84.
 */
package com.galrenex.sdk.map.quecmodel;

import LocationModels.GeoPoint;

import app.map.util.CoordinateConverter2;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 经纬度坐标及其转换
 */
public class LatLngModel implements Serializable, QuecBaseModel {

    /**
     * 原始坐标系，国际GPS存储格式
     */
    public static final String COORDINATE_WGS84 = "WGS84";

    /**
     * 高德坐标系
     */
    public static final String COORDINATE_GCJ02 = "GCJ02";

    /**
     * 百度坐标系，百度显示的坐标
     */
    public static final String COORDINATE_BD09 = "BD09";


    /**
     * Records the type passed to transform exactly as given, including an unrecognized value.
     */
    private String coordinateType = COORDINATE_WGS84;

    private double latitudeWsg84;
    private double longitudeWsg84;

    private double latitudeBd09;
    private double longitudeBd09;


    private double latitudeGcj02;
    private double longitudeGcj02;


    public LatLngModel(double latitude, double longitude) {
        transform(latitude, longitude, COORDINATE_WGS84);

    }

    /**
     * The type is matched case-insensitively, and a null or unknown type falls to the last branch
     * and is treated as WGS84. The converter calls take longitude first, the reverse of this
     * method's parameters. Example: type "gcj02" with 31.2, 121.5 stores 31.2/121.5 as the GCJ02
     * pair and fills the BD09 and WGS84 pairs from converter results.
     */
    private void transform(double latitude, double longitude, String coordinateType) {
        this.coordinateType = coordinateType;
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            longitudeBd09 = longitude;
            latitudeBd09 = latitude;
            // From BD09 input, gcjDecryptOnce supplies the GCJ02 pair and gcjDecrypt the WGS84
            // pair, and both receive the original BD09 values.
            GeoPoint gcj02Model = CoordinateConverter2.gcjDecryptOnce(longitude, latitude);
            GeoPoint wsg84Model = CoordinateConverter2.gcjDecrypt(longitude, latitude);
            longitudeGcj02 = gcj02Model.getLongitude();
            latitudeGcj02 = gcj02Model.getLatitude();

            longitudeWsg84 = wsg84Model.getLongitude();
            latitudeWsg84 = wsg84Model.getLatitude();
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            longitudeGcj02 = longitude;
            latitudeGcj02 = latitude;

            // From GCJ02, gcj02ToBd09 supplies the BD09 pair and gcjDecryptRefined the WGS84 pair.
            GeoPoint bd09Model = CoordinateConverter2.gcj02ToBd09(longitude, latitude);
            GeoPoint wsg84Model = CoordinateConverter2.gcjDecryptRefined(longitude, latitude);


            longitudeBd09 = bd09Model.getLongitude();
            latitudeBd09 = bd09Model.getLatitude();

            longitudeWsg84 = wsg84Model.getLongitude();
            latitudeWsg84 = wsg84Model.getLatitude();

        } else {
            longitudeWsg84 = longitude;
            latitudeWsg84 = latitude;
            // From WGS84 input, wgs84ToBd09 supplies the BD09 pair and gcjEncrypt the GCJ02 pair.
            GeoPoint gps84Model = CoordinateConverter2.wgs84ToBd09(longitude, latitude);
            GeoPoint gcj84Model = CoordinateConverter2.gcjEncrypt(longitude, latitude);
            longitudeBd09 = gps84Model.getLongitude();
            latitudeBd09 = gps84Model.getLatitude();

            longitudeGcj02 = gcj84Model.getLongitude();
            latitudeGcj02 = gcj84Model.getLatitude();

        }
    }

    /**
     * 获取默认坐标系的纬度
     */
    public double getLatitude() {
        // Returns the WGS84 latitude even when the object was built from BD09 or GCJ02 input.
        return latitudeWsg84;
    }


    /**
     * 获取百度坐标系的纬度
     */
    public double getLatitudeBd09() {
        return latitudeBd09;
    }

    /**
     * 获取高德坐标系的纬度
     */
    public double getLatitudeGcj02() {
        return latitudeGcj02;
    }


    /**
     * 获取原始坐标系的纬度
     */
    public double getLatitudeWsg84() {
        return latitudeWsg84;
    }

    /**
     * 获取默认坐标系的经度
     */
    public double getLongitude() {
        return longitudeWsg84;
    }

    /**
     * 获取百度坐标系的经度
     */
    public double getLongitudeBd09() {
        return longitudeBd09;
    }

    /**
     * 获取高德坐标系的经度
     */
    public double getLongitudeGcj02() {
        return longitudeGcj02;
    }

    /**
     * 获取原始坐标系的经度
     */
    public double getLongitudeWsg84() {
        return longitudeWsg84;
    }


    /**
     * 获取指定坐标系的纬度
     */
    public double getLatitude(String coordinateType) {
        // Example: "bd09" or "BD09" returns the BD09 latitude, while null or "xyz" returns the
        // WGS84 one.
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            return latitudeBd09;
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            return latitudeGcj02;
        }
        return latitudeWsg84;
    }

    /**
     * 获取指定坐标系的经度
     */
    public double getLongitude(String coordinateType) {
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            return longitudeBd09;
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            return longitudeGcj02;
        }
        return longitudeWsg84;
    }


    /**
     * Behaves the same as the two-argument constructor when coordinateType is null or
     * unrecognized.
     */
    public LatLngModel(double latitude, double longitude, String coordinateType) {
        transform(latitude, longitude, coordinateType);

    }
}

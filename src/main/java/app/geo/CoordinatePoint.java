/*
 * Holds one location in WGS-84, GCJ-02 and BD-09 at once: setCoordinates stores the given pair in
 * the fields of the named system and fills the other two through CoordinateConverter2. All
 * conversion happens at construction, so every getter only reads fields. coordinateType picks
 * which pair the no-argument getLatitude and getLongitude return; fromGcj02 changes it after
 * conversion, so a point built from GCJ-02 input can read out in another system. The
 * getBaiduLatLng, getGoogleLatLng and getAmapLatLng methods hand the BD-09, WGS-84 and GCJ-02
 * pairs to those SDKs' own LatLng types.
 */
package app.geo;

import LocationModels.GeoPoint;

import androidx.annotation.NonNull;

import app.map.util.CoordinateConverter2;

import com.amap.api.maps.model.LatLng;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.io.Serializable;

/**
 * 封装坐标对象，同时保存WGS-84、GCJ-02、BD-09三种坐标
 */
public class CoordinatePoint implements Serializable {

    /**
     * 坐标系：地球坐标系，国际通用坐标系
     */
    public static final String COORDINATE_WGS84 = MapConfig.COORDINATE_WGS84;

    /**
     * 坐标系：火星坐标系，中国坐标偏移标准
     */
    public static final String COORDINATE_GCJ02 = MapConfig.COORDINATE_GCJ02;

    /**
     * 坐标系：百度坐标系，百度坐标偏移标准
     */
    public static final String COORDINATE_BD09 = MapConfig.COORDINATE_BD09;

    /**
     * 纬度WGS-84坐标系
     */
    private double latitudeWsg84;

    /**
     * 经度WGS-84坐标系
     */
    private double longitudeWsg84;

    /**
     * 纬度GCJ-02坐标系
     */
    private double latitudeGcj02;

    /**
     * 经度GCJ-02坐标系
     */
    private double longitudeGcj02;

    /**
     * 纬度BD-09坐标系
     */
    private double latitudeBd09;

    /**
     * 经度BD-09坐标系
     */
    private double longitudeBd09;

    /**
     * 坐标系： WGS-84，GCJ-02，BD-09
     */
    private String coordinateType = "";

    /**
     * 创建默认坐标点,默认是百度坐标点
     * @param latitude      纬度
     * @param longitude     经度
     */
    public CoordinatePoint(double latitude, double longitude) {
        // Input here is taken as BD-09, so the no-argument getters also return BD-09 values.
        setCoordinates(latitude, longitude, COORDINATE_BD09);
    }

    /**
     * 创建坐标点,根据传入的坐标类型。 创建对应坐标系统的坐标点对象，生成其余所有的坐标对象。
     * @param latitude          纬度
     * @param longitude         经度
     * @param coordinateType    坐标系类型
     */
    public CoordinatePoint(double latitude, double longitude, String coordinateType) {
        // Any type other than BD-09 or GCJ-02, null included, is treated as WGS-84 by
        // setCoordinates.
        setCoordinates(latitude, longitude, coordinateType);
    }

    /**
     *  私有化默认构造方法，防止在外部被调用
     */
    private CoordinatePoint() {
    }

    /**
     * Parameters arrive as latitude then longitude, but every CoordinateConverter2 call takes
     * longitude first, so the order is swapped on the way in.
     */
    private void setCoordinates(double latitude, double longitude, String coordinateType) {
        this.coordinateType = coordinateType;
        // Matching is case-insensitive, and a null type fails both checks and reaches the WGS-84
        // branch.
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            this.longitudeBd09 = longitude;
            this.latitudeBd09 = latitude;
            // BD-09 input: the GCJ-02 fields come from gcjDecryptOnce and the WGS-84 fields from
            // gcjDecrypt, both fed the raw BD-09 values.
            GeoPoint gcj02 = CoordinateConverter2.gcjDecryptOnce(longitude, latitude);
            GeoPoint wgs84 = CoordinateConverter2.gcjDecrypt(longitude, latitude);
            this.longitudeGcj02 = gcj02.getLongitude();
            this.latitudeGcj02 = gcj02.getLatitude();
            this.longitudeWsg84 = wgs84.getLongitude();
            this.latitudeWsg84 = wgs84.getLatitude();
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            this.longitudeGcj02 = longitude;
            this.latitudeGcj02 = latitude;
            // GCJ-02 input: BD-09 comes from gcj02ToBd09 and WGS-84 from gcjDecryptRefined.
            GeoPoint bd09 = CoordinateConverter2.gcj02ToBd09(longitude, latitude);
            GeoPoint wgs84 = CoordinateConverter2.gcjDecryptRefined(longitude, latitude);
            this.longitudeBd09 = bd09.getLongitude();
            this.latitudeBd09 = bd09.getLatitude();
            this.longitudeWsg84 = wgs84.getLongitude();
            this.latitudeWsg84 = wgs84.getLatitude();
        } else {
            // Fallback branch: the input is kept as WGS-84, with BD-09 from wgs84ToBd09 and GCJ-02
            // from gcjEncrypt.
            this.longitudeWsg84 = longitude;
            this.latitudeWsg84 = latitude;
            GeoPoint bd09 = CoordinateConverter2.wgs84ToBd09(longitude, latitude);
            GeoPoint gcj02 = CoordinateConverter2.gcjEncrypt(longitude, latitude);
            this.longitudeBd09 = bd09.getLongitude();
            this.latitudeBd09 = bd09.getLatitude();
            this.longitudeGcj02 = gcj02.getLongitude();
            this.latitudeGcj02 = gcj02.getLatitude();
        }
    }

    /**
     * A point from GCJ-02 coordinates (what the AMap SDK gives) that reads out in the given
     * coordinate system through getLatitude()/getLongitude().
     */
    public static CoordinatePoint fromGcj02(double latitude, double longitude, String coordinateType) {
        // Conversion runs as GCJ-02 first, then only the read-out type is replaced; the stored
        // coordinates do not change.
        CoordinatePoint point = new CoordinatePoint(latitude, longitude, COORDINATE_GCJ02);
        point.coordinateType = coordinateType;
        return point;
    }

    /**
     * Latitude in this point's own coordinate system.
     */
    public double getLatitude() {
        // Uses the instance's coordinateType, so the same point reads differently depending on how
        // it was built.
        return getLatitude(coordinateType);
    }

    public double getLongitude() {
        return getLongitude(coordinateType);
    }

    public double getLatitude(String coordinateType) {
        // Unknown or null types fall back to the WGS-84 values, matching the fallback used when
        // the point was built.
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            return latitudeBd09;
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            return latitudeGcj02;
        } else {
            return latitudeWsg84;
        }
    }

    public double getLongitude(String coordinateType) {
        if (COORDINATE_BD09.equalsIgnoreCase(coordinateType)) {
            return longitudeBd09;
        } else if (COORDINATE_GCJ02.equalsIgnoreCase(coordinateType)) {
            return longitudeGcj02;
        } else {
            return longitudeWsg84;
        }
    }

    public double getLatitudeWsg84() {
        return latitudeWsg84;
    }

    public double getLongitudeWsg84() {
        return longitudeWsg84;
    }

    public double getLatitudeGcj02() {
        return latitudeGcj02;
    }

    public double getLongitudeGcj02() {
        return longitudeGcj02;
    }

    public double getLatitudeBd09() {
        return latitudeBd09;
    }

    public double getLongitudeBd09() {
        return longitudeBd09;
    }

    public com.baidu.mapapi.model.LatLng getBaiduLatLng() {
        // Baidu's LatLng takes BD-09 values, latitude first.
        return new com.baidu.mapapi.model.LatLng(latitudeBd09, longitudeBd09);
    }

    public com.google.android.gms.maps.model.LatLng getGoogleLatLng() {
        // The Google LatLng is given the WGS-84 pair.
        return new com.google.android.gms.maps.model.LatLng(latitudeWsg84, longitudeWsg84);
    }

    public com.amap.api.maps.model.LatLng getAmapLatLng(){
        // The imported LatLng is the AMap type, filled from the GCJ-02 pair.
        return new LatLng(latitudeGcj02, longitudeGcj02);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all six values and the read-out type, which helps debugging because the getters
        // show only one pair.
        return "QLatLng{" + "latitudeWsg84=" + latitudeWsg84 + ", longitudeWsg84=" + longitudeWsg84 + ", latitudeGcj02=" +
                latitudeGcj02 + ", longitudeGcj02=" + longitudeGcj02 + ", latitudeBd09=" + latitudeBd09 + ", longitudeBd09=" +
                longitudeBd09 + ", coordinateType='" + coordinateType + '\'' + '}';
    }
}

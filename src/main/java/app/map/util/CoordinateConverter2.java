/*
 * Converts coordinates between WGS84, GCJ-02 and BD-09, and each method returns a new GeoPoint.
 * gcjEncrypt and offsetMap compute the same forward offset from transformLat and transformLng,
 * scaled by ellipsoid radii at the input latitude. gcj02ToBd09 then adds a polar perturbation and
 * a fixed shift. gcjDecrypt reverses both layers: gcjDecryptOnce subtracts the BD-09 terms, and
 * gcjDecryptRefined removes the GCJ-02 offset in one approximate step.
 */
package app.map.util;

import LocationModels.GeoPoint;

import java.util.HashMap;
import java.util.Map;

public class CoordinateConverter2 {
    public static double a = 6378245.0; // 地球半径
    public static double ee = 0.00669342162296594323; // 偏心率的平方
    // 圆周率
    public static double xPi =  3.14159265358979323846;

    //WGS84 (国际标准) 转换为 GCJ-02 (中国国家标准)
public static GeoPoint gcjEncrypt(double wgsLon, double wgsLat) {
    // Both polynomials take coordinates relative to (105, 35) degrees and return lengths in the
    // unit of a, which the lines below convert to degrees.
    double dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0);
    double dLon = transformLng(wgsLon - 105.0, wgsLat - 35.0);
    double radLat = wgsLat / 180.0 * xPi;
    double magic = Math.sin(radLat);
    magic = 1 - ee * magic * magic;
    double sqrtMagic = Math.sqrt(magic);
    // Divides by the meridian radius a(1-e²)/magic^1.5 times π/180, where magic is 1 - e² sin²φ,
    // to turn the northward length into degrees of latitude.
    dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * xPi);
    // Uses the prime-vertical radius a/sqrt(magic) times cos φ, so the same length spans more
    // degrees of longitude as latitude rises, and the result grows without bound near ±90°.
    dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * xPi);
    double mgLat = wgsLat + dLat;
    double mgLon = wgsLon + dLon;
    GeoPoint geoPoint = new GeoPoint();
    geoPoint.setLatitude(mgLat);
    geoPoint.setLongitude(mgLon);
    return geoPoint;
}

    /**
     * WGS84 (国际标准) 转换为 BD-09 (百度坐标系)
     * @param wgsLon	经度
     * @param wgsLat    纬度
     * @return          BD-09 坐标
     */
    public static GeoPoint wgs84ToBd09(double wgsLon, double wgsLat) {
        // 第一步：将 WGS84 坐标转换为 GCJ-02 坐标
        GeoPoint gcjGeoPoint = gcjEncrypt(wgsLon, wgsLat);

        // 第二步：将 GCJ-02 坐标转换为 BD-09 坐标
        return gcj02ToBd09(gcjGeoPoint.getLongitude(), gcjGeoPoint.getLatitude());
    }


/**
 * 火星坐标系 (GCJ-02) 转换为百度坐标系 (BD-09)
 */
public static GeoPoint  gcj02ToBd09(double lng, double lat){
    // Treats the point as a vector from (0,0), stretches its length and turns its angle by small
    // sinusoids of the coordinates, then applies the fixed shift below; gcjDecryptOnce undoes
    // these steps in reverse order.
    double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi * 3000.0 / 180.0);
    double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi * 3000.0 / 180.0);
    double bdLng = z * Math.cos(theta) + 0.0065;
    double bdLat = z * Math.sin(theta) + 0.006;
    GeoPoint geoPoint = new GeoPoint();
    geoPoint.setLatitude(bdLat);
    geoPoint.setLongitude(bdLng);
    return geoPoint;
    }



//BD-09 (百度坐标系) 转换为 WGS84 (国际标准)
    public static GeoPoint gcjDecrypt(double wgsLon, double wgsLat) {
        // Order matters here: the BD-09 layer is removed first, so the refined step receives a
        // GCJ-02 point.
        GeoPoint geoPoint = gcjDecryptOnce(wgsLon, wgsLat);;
        geoPoint = gcjDecryptRefined(geoPoint.getLongitude(), geoPoint.getLatitude());;
        return geoPoint;
    }

    //BD-09 (百度坐标系) 转换为 GCJ-02 (中国国家标准)
    public static GeoPoint gcjDecryptOnce(double bdLng, double bdLat) {
        HashMap<String,Object> hashMap = new HashMap<>();
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi * 3000.0 / 180.0);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.setLatitude(gcjLat);
        geoPoint.setLongitude(gcjLng);
        return geoPoint;
    }

    //GCJ-02 (中国国家标准) 转换为 WGS84 (国际标准)
    public static GeoPoint gcjDecryptRefined(double wgsLon, double wgsLat) {
        HashMap<String,Object> hashMap = new HashMap<>();
        // offsetMap returns input + d, and 2·input minus that equals input - d, which is one step
        // toward the point whose forward offset lands on the input. Example: input 116.40 with
        // forward result 116.41 gives 116.39.
        Map<String, Object> offset = offsetMap(wgsLon, wgsLat);
        wgsLon = wgsLon *2- Double.parseDouble(offset.get("mgLon").toString());
        wgsLat = wgsLat *2-Double.parseDouble(offset.get("mgLat").toString());
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.setLatitude(wgsLat);
        geoPoint.setLongitude(wgsLon);
        return geoPoint;
    }

    //计算加偏后的坐标，以 Map 返回
    public static Map<String, Object> offsetMap(double wgsLon, double wgsLat){
        // Uses the same arithmetic as gcjEncrypt but stores the results, boxed, under mgLat and
        // mgLon, the exact keys gcjDecryptRefined reads back; the two copies must change together.
        Map<String, Object> offset = new HashMap<>();
        double dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0);
        double dLon = transformLng(wgsLon - 105.0, wgsLat - 35.0);
        double radLat = wgsLat / 180.0 * xPi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * xPi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * xPi);
        double mgLat = wgsLat + dLat;
        double mgLon = wgsLon + dLon;
        offset.put("mgLat",mgLat);
        offset.put("mgLon",mgLon);
        return offset;
    }





    public static double transformLat(double x, double y) {
        // At x = y = 0 every sine and the square root vanish, giving -100; Math.abs keeps the
        // square root defined for negative x.
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * xPi) + 20.0 * Math.sin(2.0 * x * xPi)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * xPi) + 40.0 * Math.sin(y / 3.0 * xPi)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * xPi) + 320 * Math.sin(y * xPi / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    public static double transformLng(double x, double y) {
        // Has the same shape as transformLat; at x = y = 0 it returns 300.
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lng += (20.0 * Math.sin(6.0 * x * xPi) + 20.0 * Math.sin(2.0 * x * xPi)) * 2.0 / 3.0;
        lng += (20.0 * Math.sin(x * xPi) + 40.0 * Math.sin(x / 3.0 * xPi)) * 2.0 / 3.0;
        lng += (150.0 * Math.sin(x / 12.0 * xPi) + 300.0 * Math.sin(x / 30.0 * xPi)) * 2.0 / 3.0;
        return lng;
    }
}

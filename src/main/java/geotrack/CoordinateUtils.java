/*
 * Latitude-first wrappers around CoordinateConverter2, which takes longitude first, plus plain
 * spherical maths for distance and square corners. Each conversion passes its arguments to the
 * converter in swapped order, and pair turns the returned GeoPoint back into a latitude-first
 * array. haversineDistance and getCornerPoints both use the EARTH_RADIUS constant.
 */
package geotrack;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import LocationModels.GeoPoint;
import app.map.util.CoordinateConverter2;

/**
 * Coordinate maths of the RN map modules: latitude first, results as {latitude, longitude}. The
 * datum conversions are CoordinateConverter2's.
 */
public final class CoordinateUtils {

    /**
     * In meters, so distances come out in meters and sides are read in meters.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    private CoordinateUtils() {
    }

    public static double[] wgs84ToGcj02(double lat, double lon) {
        // Arguments go to the converter longitude first; the returned array is latitude first
        // again.
        return pair(CoordinateConverter2.gcjEncrypt(lon, lat));
    }

    public static double[] gcj02ToWgs84(double lat, double lon) {
        return pair(CoordinateConverter2.gcjDecryptRefined(lon, lat));
    }

    public static double[] gcj02ToBd09(double lat, double lon) {
        return pair(CoordinateConverter2.gcj02ToBd09(lon, lat));
    }

    public static double[] bd09ToGcj02(double lat, double lon) {
        return pair(CoordinateConverter2.gcjDecryptOnce(lon, lat));
    }

    public static double[] bd09ToWgs84(double lat, double lon) {
        return pair(CoordinateConverter2.gcjDecrypt(lon, lat));
    }

    public static double[] wgs84ToBd09(double lat, double lon) {
        return pair(CoordinateConverter2.wgs84ToBd09(lon, lat));
    }

    /**
     * Great-circle distance in meters.
     */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // min(1, ...) stops rounding from pushing asin past its domain for nearly opposite points,
        // which would give NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The corners of the square of the given side (meters) centred on the point, north up:
     * {northWest, northEast, southEast, southWest}, each {latitude, longitude}.
     */
    public static WritableMap getCornerPoints(double lat, double lon, double sideMeters) {
        double half = sideMeters / 2;
        // Half the side is turned into an angle: 500 m at a radius of 6371008.8 m is about 0.0045
        // degrees of latitude.
        double dLat = Math.toDegrees(half / EARTH_RADIUS);
        // Longitude degrees shrink with cos(latitude), so at 60 degrees the same 500 m needs twice
        // the longitude span; near the poles the cosine nears zero and the span grows without
        // bound.
        double dLon = Math.toDegrees(half / (EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        WritableMap corners = Arguments.createMap();
        corners.putMap("northWest", point(lat + dLat, lon - dLon));
        corners.putMap("northEast", point(lat + dLat, lon + dLon));
        corners.putMap("southEast", point(lat - dLat, lon + dLon));
        corners.putMap("southWest", point(lat - dLat, lon - dLon));
        return corners;
    }

    private static WritableMap point(double lat, double lon) {
        WritableMap point = Arguments.createMap();
        point.putDouble("latitude", lat);
        point.putDouble("longitude", lon);
        return point;
    }

    private static double[] pair(GeoPoint point) {
        return new double[]{point.getLatitude(), point.getLongitude()};
    }
}

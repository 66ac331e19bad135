/*
 * Offers static helpers that take each point as separate longitude and latitude doubles. distance
 * hands the points to the shared haversine routine, and interpolate returns a React Native map
 * that can be sent to JS directly.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import geotrack.CoordinateUtils;

/**
 * Route maths of the trajectory players. GeoCalculator takes longitude before latitude.
 */
final class GeoUtils {

    private GeoUtils() {
    }

    static final class GeoCalculator {

        private GeoCalculator() {
        }

        /** Meters between two points. */
        static double distance(double lon1, double lat1, double lon2, double lat2) {
            return haversineDistance(lon1, lat1, lon2, lat2);
        }

        static double haversineDistance(double lon1, double lat1, double lon2, double lat2) {
            // The order is swapped here because CoordinateUtils is called latitude first.
            return CoordinateUtils.haversineDistance(lat1, lon1, lat2, lon2);
        }

        /** The point at fraction (0..1) of the way from the first point to the second. */
        static WritableMap interpolate(double lon1, double lat1, double lon2, double lat2, double fraction) {
            WritableMap point = Arguments.createMap();
            // A straight-line blend in degrees, not along a great circle. Fraction 0.5 between lon
            // 10, lat 20 and lon 12, lat 24 gives latitude 22 and longitude 11. Fractions outside
            // 0..1 are not clamped and extrapolate.
            point.putDouble("latitude", lat1 + (lat2 - lat1) * fraction);
            point.putDouble("longitude", lon1 + (lon2 - lon1) * fraction);
            return point;
        }
    }
}

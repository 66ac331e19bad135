/*
 * Holds a latitude and longitude in degrees, fixed at construction and read directly as public
 * fields by the track code.
 */
package geotrack;

/**
 * One point of a recorded track, in the coordinate system of the map it is drawn on.
 */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

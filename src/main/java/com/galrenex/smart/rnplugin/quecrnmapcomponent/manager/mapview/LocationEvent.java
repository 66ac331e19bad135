/*
 * A package-private holder of one int constant; the private constructor means the class is never
 * instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

/**
 * Request code of the location permission request a map view makes.
 */
final class LocationEvent {
    static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    private LocationEvent() {
    }
}

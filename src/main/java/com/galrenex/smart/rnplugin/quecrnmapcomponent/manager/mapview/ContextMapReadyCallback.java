/*
 * Map-ready callback that turns on the Google Maps location layer when both fine and coarse
 * location are granted, and otherwise asks the current activity for both. It runs the same check
 * as the ready callback inside GoogleMapViewManager.setListeners, packaged as a standalone class.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ContextMapReadyCallback implements OnMapReadyCallback {

    public final GoogleMapViewManager manager;
    public final ThemedReactContext reactContext;

    public ContextMapReadyCallback(GoogleMapViewManager manager, ThemedReactContext reactContext) {
        this.manager = manager;
        this.reactContext = reactContext;
    }

    /**
     * As GoogleMapViewManager.setListeners: the location layer goes on when both location
     * permissions are granted; otherwise they are asked for from the current activity.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (ActivityCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            return;
        }
        Activity activity = reactContext.getCurrentActivity();
        // No request is made when there is no current activity or when a rationale should be shown
        // for fine location; in those cases location stays off.
        if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Both permissions are requested together, tagged with
            // LocationEvent.REQUEST_PERMISSIONS_REQUEST_CODE so the result can be matched to this
            // request.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LocationEvent.REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

}

/*
 * Holds one LatLng reference fixed at construction and serves as a Google Maps ready callback
 * whose onMapReady ignores the given map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngMapReadyCallback implements OnMapReadyCallback {
  public final LatLng value;

  public LatLngMapReadyCallback(LatLng value) {
    this.value = value;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
  }
}

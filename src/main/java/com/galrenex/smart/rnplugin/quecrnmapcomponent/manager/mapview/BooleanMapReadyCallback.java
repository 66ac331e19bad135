/*
 * Holds one immutable boolean set at construction and acts as a Google Maps ready callback whose
 * onMapReady ignores the map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class BooleanMapReadyCallback implements OnMapReadyCallback {
  public final boolean value;

  public BooleanMapReadyCallback(boolean value) {
    this.value = value;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
  }
}

/*
 * Holds one immutable int set at construction and serves as a Google Maps ready callback whose
 * onMapReady ignores the map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class IntMapReadyCallback implements OnMapReadyCallback {
  public final int value;

  public IntMapReadyCallback(int value) {
    this.value = value;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
  }
}

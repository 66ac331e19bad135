/*
 * Holds one immutable float set at construction and serves as a Google Maps ready callback whose
 * onMapReady ignores the map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class FloatMapReadyCallback implements OnMapReadyCallback {
  public final float value;

  public FloatMapReadyCallback(float value) {
    this.value = value;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
  }
}

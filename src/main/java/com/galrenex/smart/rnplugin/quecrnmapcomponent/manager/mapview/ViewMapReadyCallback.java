/*
 * Holds one Android View reference fixed at construction and serves as a Google Maps ready
 * callback whose onMapReady ignores the map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ViewMapReadyCallback implements OnMapReadyCallback {
  public final View value;

  public ViewMapReadyCallback(View value) {
    this.value = value;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
  }
}

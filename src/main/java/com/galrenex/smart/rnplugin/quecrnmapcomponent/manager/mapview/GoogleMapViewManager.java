/*
 * Implements MapViewContracts.MapViewDelegate on a Google Maps MapView and also serves as that
 * map's info window adapter. Nearly every setter wraps its work in getMapAsync, so a prop set
 * before the map is ready is applied once the GoogleMap exists. createViewInstance builds and
 * starts the view and, when the map is ready, installs this object as the info window adapter and
 * runs setListeners. GoogleMarker children are kept in a map that the info window methods read,
 * and location permissions are checked or requested before the location layer is turned on.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import sink.RemovableSink;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.GoogleMarker;

import java.util.HashMap;

public class GoogleMapViewManager implements MapViewContracts.MapViewDelegate, GoogleMap.InfoWindowAdapter {
    private MapView mapView;
    protected GoogleMapOptions mapOptions;
    /**
     * GoogleMarker children, stored under the view id in addView but looked up and removed by the
     * Google Marker's tag, so an entry is found only when the tag holds that same Integer.
     */
    private HashMap<Integer, GoogleMarker> markers = new HashMap<>();
    private ThemedReactContext reactContext;
    private boolean destroyed = false;


    /**
     * Fine location comes first because setListeners checks the rationale for index 0 only, while
     * it requests both entries.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void setCompassEnabled(boolean compassEnabled) {

    }

    @Override
    public void setInitialCenter(ReadableMap center) {

    }

    @Override
    public void setMyLocationEnabled(final boolean enableLocation) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                // Only turning the layer on is gated, and it is skipped only when both permissions
                // are denied; for example, with coarse granted and fine denied the layer is still
                // enabled, and turning it off always goes through.
                if (enableLocation
                        && ActivityCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(enableLocation);
            }
        });
    }

    @Override
    public void setMaxZoomLevel(final float zoomLevel) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                // The zoom limit becomes a preference on the GoogleMap; the minimum setter below
                // works the same way.
                googleMap.setMaxZoomPreference(zoomLevel);
            }
        });
    }

    @Override
    public void setMinZoomLevel(final float zoomLevel) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.setMinZoomPreference(zoomLevel);
            }
        });
    }

    @Override
    public void setCenter(ReadableMap center) {
        if (center == null || center.toHashMap().isEmpty()) {
            return;
        }
        double latitude = center.getDouble("latitude");
        double longitude = center.getDouble("longitude");
        // Coordinates are used as given, with no coordinate-type handling, and the camera jumps
        // there without animation.
        final LatLng position = new LatLng(latitude, longitude);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
            }
        });
    }

    @Override
    public void setScrollGesturesEnabled(final boolean enabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
            }
        });
    }

    @Override
    public void setCustomMapStyle(String styleName) {

    }

    @Override
    public void zoomToBounds(ReadableArray coords) {
        // An empty array does nothing; the points go into the builder now, but the bounds are
        // built only inside the ready callback and shown with 200 px padding.
        if (coords.size() > 0) {
            final LatLngBounds.Builder builder = LatLngBounds.builder();
            int size = coords.size();
            for (int i = 0; i < size; i++) {
                ReadableMap point = coords.getMap(i);

                double latitude = point.getDouble("latitude");
                double longitude = point.getDouble("longitude");
                builder.include(new LatLng(latitude, longitude));
            }

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull GoogleMap googleMap) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }
            });
        }
    }

    @Override
    public void setRotateGesturesEnabled(final boolean enabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.getUiSettings().setRotateGesturesEnabled(enabled);
            }
        });
    }

    @Override
    public void setZoomGesturesEnabled(final boolean zoomGesturesEnabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.getUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
            }
        });
    }

    @Override
    public void setTiltGesturesEnabled(final boolean enabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.getUiSettings().setTiltGesturesEnabled(enabled);
            }
        });
    }

    @Override
    public void setZoom(float zoom) {
        final float finalZoom = zoom;
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                // Jumps straight to the zoom level without animating.
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(finalZoom));
            }
        });
    }

    @Override
    public void setLogoPosition(int position) {

    }

    @Override
    public void addView(View view, int index) {
        if (view instanceof RemovableSink) {
            // Markers are indexed at once, but the sink only receives the map once it is ready, so
            // a marker can be in the index before it is on the map.
            if ((view instanceof GoogleMarker)) {
                GoogleMarker marker = (GoogleMarker) view;
                markers.put(view.getId(), marker);
            }
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull GoogleMap googleMap) {
                    ((RemovableSink) view).accept(googleMap);
                }
            });
        }
    }

    @Override
    public void removeViewAt(int index) {
        // The child is found on the MapView by index, and only RemovableSink children are removed.
        View view = mapView.getChildAt(index);
        if (view instanceof RemovableSink) {
            //清除标记
            if ((view instanceof GoogleMarker)) {
                GoogleMarker marker = (GoogleMarker) view;
                Marker googleMarker = (Marker) marker.getOverlayView();
                if (googleMarker != null) {
                    // The entry is removed from the index by the marker's tag before the sink
                    // removes itself.
                    markers.remove(googleMarker.getTag());
                }
            }
            ((RemovableSink<?>) view).remove();
        }
    }

    @NonNull
    @Override
    public ViewGroup createViewInstance(ThemedReactContext reactContext) {
        // reactContext is stored first because the ready callback below runs setListeners, which
        // reads it to get the current activity.
        this.reactContext = reactContext;
        mapOptions = new GoogleMapOptions();
        mapView = new MapView(reactContext, mapOptions);
        // No saved state is passed to onCreate, and the view is resumed at once; the host
        // lifecycle methods take over afterwards.
        mapView.onCreate(null);
        mapView.onResume();
        // Once the map is ready, this object becomes its info window adapter and the permission
        // check in setListeners runs.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.setInfoWindowAdapter(GoogleMapViewManager.this);
                setListeners();
            }
        });
        // Cleared for each new view so its onHostDestroy runs once.
        destroyed = false;
        return mapView;
    }

    @Override
    public void onHostResume() {
        mapView.onResume();
    }

    @Override
    public void onHostPause() {
        mapView.onPause();
    }

    @Override
    public void onHostDestroy() {
        // Destroy runs at most once; the lifecycle listener is removed before the MapView is
        // destroyed.
        if (destroyed) {
            return;
        }
        destroyed = true;
        reactContext.removeLifecycleEventListener(this);

        mapView.onDestroy();
    }


    @Override
    public void setMapType(int type) {
        final int finalType = type;
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                // The int goes straight to GoogleMap.setMapType, with no dark-mode switch applied
                // here.
                googleMap.setMapType(finalType);
            }
        });
    }

    @Override
    public void setTrafficEnabled(final boolean enabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.setTrafficEnabled(enabled);
            }
        });
    }

    @Override
    public void setZoomControlsEnabled(final boolean enabled) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                googleMap.getUiSettings().setZoomControlsEnabled(enabled);
            }
        });
    }


    @Override
    public void setListeners() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                // Both fine and coarse location must be granted to turn the location layer on;
                // otherwise the permissions are requested from the current activity.
                if (!(ActivityCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    Activity activity = reactContext.getCurrentActivity();
                    // No request is made when there is no current activity or when a rationale
                    // should be shown for fine location; a request that is made is tagged with
                    // LocationEvent.REQUEST_PERMISSIONS_REQUEST_CODE.
                    if (activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            locationPermissions[0])) {
                        // no rationale UI is shown here; location stays off
                    } else {
                        ActivityCompat.requestPermissions(activity,
                                locationPermissions,
                                LocationEvent.REQUEST_PERMISSIONS_REQUEST_CODE);

                    }
                } else {
                    googleMap.setMyLocationEnabled(true);
                }
            }
        });

    }

    @Nullable
    @Override
    public View getInfoWindow(Marker marker) {
        // The GoogleMarker is found by the marker's tag and supplies its own info window view;
        // because getInfoWindow returns that view, Google Maps uses it as the whole window.
        GoogleMarker googleMarker = markers.get(marker.getTag());
        return googleMarker.getInfoWindowView();
    }


    @Nullable
    @Override
    public View getInfoContents(Marker marker) {
        // Returns the same view as getInfoWindow, so the full window and its contents come from
        // one place.
        GoogleMarker googleMarker = markers.get(marker.getTag());
        return googleMarker.getInfoWindowView();
    }


}

/*
 * Google Maps implementation of MapProvider. init creates the MapView, forwards onCreate and, once
 * the map is ready, builds the marker icon. showMarker and startLocation also go through
 * getMapAsync, so their work runs only when the map is ready. Marker placement is done by
 * MapReadyMoveCallback, which reads markerIcon from this object. Suggestion and place-detail
 * searches go straight to the shared GeoSearchManager, and onDestroy stops the shared
 * LocationProxy.
 */
package map;

import geosearch.GeoSearchManager;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import location.callback.OnMapPoiClickListener;
import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.PoiDetailCallback;
import location.callback.GeoResultListener;
import app.location.LocationProxy;
import app.map.util.MarkerBitmapHelper;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.galrenex.sdk.map.quecmodel.LatLngModel;

public class GoogleMapController implements MapProvider {
    /**
     * Package-private so MapReadyMoveCallback can read it; it stays null until the map-ready
     * callback from init has run.
     */
    BitmapDescriptor markerIcon = null;
    private MapView mapView = null;
    private OnMapClickListener mapClickListener;
    private OnMapPoiClickListener poiClickListener;
    private GeoResultListener geoResultListener;
    private LocationListener locationListener;
    private BaiduSuggestionListener suggestionListener;

    @Override
    public void searchSuggestion(String keyword, String city) {
            GeoSearchManager.getInstance().search(keyword, city);
    }

    @Override
    public MapView getMapView() {
        // Null until init has run.
        return mapView;
    }

    public void stopLocating() {
        LocationProxy.getInstance().stopLocation();
    }

    @Override
    public void showMarker(LatLngModel latLngModel) {
        // The marker is drawn and the camera moves once the map is ready, which may be after this
        // returns.
        mapView.getMapAsync(new MapReadyMoveCallback(this, latLngModel));
    }

    @Override
    public void requestSearch(PlaceInfo searchQuery, PoiDetailCallback poiDetailCallback) {
        GeoSearchManager.getInstance().fetchPlaceDetail(searchQuery, poiDetailCallback);
    }

    @Override
    public void init(Context context) {
        mapView = new MapView(context);
        // The MapView must receive onCreate before it can load the map; null means no saved state
        // is restored.
        mapView.onCreate(null);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The marker bitmap is built once, when the map is ready to take it, and reused for
                // every marker shown later.
                markerIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapHelper.createDefaultMarker());
            }
        });
    }

    @Override
    public void startLocation() {
        // Only waits for the map with a callback that does nothing; unlike the Baidu controller,
        // it does not start the location proxy.
        mapView.getMapAsync(NoOpMapReadyCallback.instance);
    }



    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // Destroys the view first, then stops the shared location proxy.
        stopLocating();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }


    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.mapClickListener = onMapClickListener;
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener) {
        this.poiClickListener = onPoiClickListener;
    }

    @Override
    public void setQuecGeoResultListener(GeoResultListener geoResultListener) {
        this.geoResultListener = geoResultListener;
    }

    @Override
    public void setQuecLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void setQuecSuggestionSearchListener(BaiduSuggestionListener resultCallback) {
        this.suggestionListener = resultCallback;
    }
}

/*
 * Placeholder MapProvider whose methods do nothing except remember the context and inflate a fixed
 * empty layout. It accepts and discards every listener, so no callbacks are delivered, and
 * searches and location requests have no effect.
 */
package map;

import android.content.Context;
import android.view.View;

import com.galrenex.sdk.map.R;
import com.galrenex.sdk.map.quecmodel.LatLngModel;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import location.callback.OnMapPoiClickListener;
import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.PoiDetailCallback;
import location.callback.GeoResultListener;

public class EmptyMapController implements MapProvider {
   /**
    * Set only by init; getMapView uses it, so init must come first.
    */
   Context context;
    @Override
    public void showMarker(LatLngModel latLngModel) {
    }

    @Override
    public View getMapView() {
        // Inflates a fresh view on each call with no parent, so callers get a different instance
        // every time.
        return View.inflate(context, R.layout.quec_map_sdk_empty_layout, null);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void startLocation() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestSearch(PlaceInfo searchQuery, PoiDetailCallback poiDetailCallback) {

    }

    @Override
    public void setQuecLocationListener(LocationListener locationListener) {

    }

    @Override
    public void setQuecSuggestionSearchListener(BaiduSuggestionListener resultCallback) {

    }

    @Override
    public void searchSuggestion(String keyword, String city) {

    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener) {
    }

    @Override
    public void setQuecGeoResultListener(GeoResultListener geoResultListener) {

    }

}

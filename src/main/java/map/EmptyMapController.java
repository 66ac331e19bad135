package map;

import android.content.Context;
import android.view.View;

import com.galrenex.sdk.map.R;
import com.galrenex.sdk.map.quecmodel.LatLngModel;
import location.callback.GeoResultListener;
import location.callback.LocationListener;
import location.callback.MapClickListener;
import location.callback.OnPoiClickListener;
import location.callback.ResultCallback;
import location.callback.StatusCallback;
import location.model.SearchQuery;

/**
 * Placeholder provider. Every call is ignored and no listener is ever invoked.
 */
public class EmptyMapController implements MapProvider {
   Context context;
    @Override
    public void showMarker(LatLngModel latLngModel) {
    }

    @Override
    public View getMapView() {
        // Each call inflates a new placeholder view, so init must have set context before this
        // runs.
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
    public void requestSearch(SearchQuery searchQuery, StatusCallback statusCallback) {

    }

    @Override
    public void setQuecLocationListener(LocationListener locationListener) {

    }

    @Override
    public void setQuecSuggestionSearchListener(ResultCallback resultCallback) {

    }

    @Override
    public void searchSuggestion(String keyword, String city) {

    }

    @Override
    public void setOnMapClickListener(MapClickListener onMapClickListener) {
    }

    @Override
    public void setOnMapPoiClickListener(OnPoiClickListener onPoiClickListener) {
    }

    @Override
    public void setQuecGeoResultListener(GeoResultListener geoResultListener) {

    }

}

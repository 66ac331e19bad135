/*
 * Wraps a Google Places client for two asynchronous lookups: autocomplete predictions for a query,
 * converted into a PoiResult for a suggestion listener, and a detail fetch by place ID that
 * returns one PlaceInfo with coordinates. Predictions carry only name, address text and place ID,
 * so a caller needs fetchPlace to get a position. Each request's outcome is delivered through
 * static success and failure handlers.
 */
package geosearch;

import LocationListeners.BaiduSuggestionListener;
import LocationListeners.PlaceDetailListener;
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GooglePlacesSearcher {

    private PlacesClient placesClient;
    private Context context;

    public GooglePlacesSearcher(Context context) {
        this.context = context;
        // One client is created per searcher and reused for every request it sends.
        placesClient = Places.createClient(context);
    }

    public void fetchPlace(String placeID, PlaceDetailListener listener) {
        // Only these four fields are requested, so other Place fields are not filled in the
        // fetched result.
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
        );
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeID, placeFields);
        placesClient.fetchPlace(request)
                .addOnSuccessListener(response -> onFetchPlaceSuccess(listener, placeID, response))
                .addOnFailureListener(exception -> onFetchPlaceFailure(listener, exception));
    }

    public void findPredictions(String city, String params, BaiduSuggestionListener listener) {
        // A fresh session token is made per call, so consecutive queries are not grouped into one
        // autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        FindAutocompletePredictionsRequest predictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(params)
                .build();
        placesClient.findAutocompletePredictions(predictionsRequest)
                .addOnSuccessListener(response -> onPredictionsSuccess(listener, response))
                .addOnFailureListener(exception -> onPredictionsFailure(listener, exception));
    }

    private static void onPredictionsFailure(BaiduSuggestionListener listener, Exception exception) {
        // The failure message carries the API status code, still under code "-1".
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            listener.onFailure("-1", "Place not found: " + apiException.getStatusCode());
        }
    }

    private static void onPredictionsSuccess(BaiduSuggestionListener listener, FindAutocompletePredictionsResponse response) {
        // An empty prediction list is reported as a failure with code "-1", the same as a null
        // response.
        if (response != null && response.getAutocompletePredictions().size() != 0) {
            List<PlaceInfo> list = new ArrayList<>();
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                PlaceInfo bean = new PlaceInfo();
                // Passing null as the style returns plain text with no highlighted match spans;
                // the secondary text becomes the address and the primary text the name.
                bean.setAddress(prediction.getSecondaryText(null).toString());
                bean.setName(prediction.getPrimaryText(null).toString());
                bean.setUid(prediction.getPlaceId());
                list.add(bean);
            }
            PoiResult result = new PoiResult();
            result.setCode(1000);
            result.setPoiList(list);
            listener.onSuccess(result);
        } else {
            listener.onFailure("-1", "搜索失败");
        }
    }

    private static void onFetchPlaceSuccess(PlaceDetailListener listener, String placeID, FetchPlaceResponse response) {
        if (response == null) {
            listener.onFailure("-1", "搜索失败");
            return;
        }
        Place place = response.getPlace();
        PlaceInfo bean = new PlaceInfo();
        bean.setAddress(place.getAddress());
        bean.setName(place.getName());
        // The ID passed in is stored rather than read back from the Place.
        bean.setUid(placeID);
        // Coordinates are set only when the response includes them.
        if (place.getLatLng() != null) {
            bean.setLatitude(place.getLatLng().latitude);
            bean.setLongitude(place.getLatLng().longitude);
        }
        listener.onSuccess(bean);
    }

    private static void onFetchPlaceFailure(PlaceDetailListener listener, Exception exception) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            // Here the message is the exception text, unlike predictions, which report the status
            // code.
            listener.onFailure("-1", "Place not found: " + exception.getMessage());
        }
    }

}

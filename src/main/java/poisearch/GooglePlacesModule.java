/*
 * Looks up places through the Google Places SDK for React Native calls. searchAutocomplete returns
 * predictions, each carrying a place id as "uid". fetchPlace takes such an id and returns the
 * place's name, address and coordinates. Both methods send a request through the PlacesClient made
 * in the constructor and hand the task result to static helpers. These helpers build the maps and
 * settle the Promise, with success and failure handled in separate listeners.
 */
package poisearch;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

public class GooglePlacesModule {

    /**
     * Created once from the React context; Places.createClient requires the Places SDK to have
     * been initialized beforehand.
     */
    private PlacesClient placesClient;
    private ReactApplicationContext reactContext;

    public GooglePlacesModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;

        // 初始化 Google 地点服务客户端
        placesClient = Places.createClient(reactContext);
    }

    /**
     * 捕获google 结果转化为json
     * @param promise
     * @param placeId
     * @param response
     */
    private static void resolveFetchPlace(Promise promise, String placeId, FetchPlaceResponse response) {
        // A null response rejects with "-1"; otherwise only the fields requested in fetchPlace are
        // read from the place.
        if (response == null) {
            promise.reject("-1", "搜索失败");
            return;
        }
        Place place = response.getPlace();
        WritableMap mapResponse = Arguments.createMap();
        mapResponse.putString("address", place.getAddress());
        mapResponse.putString("name", place.getName());
        // uid echoes the requested placeId rather than an id read from the Place.
        mapResponse.putString("uid", placeId);
        // Coordinates are added only when the place has them, so callers must accept a map without
        // latitude and longitude.
        if (place.getLatLng() != null) {
            mapResponse.putDouble("latitude", place.getLatLng().latitude);
            mapResponse.putDouble("longitude", place.getLatLng().longitude);
        }

        promise.resolve(mapResponse);
    }

    /**
     * google 错误
     * @param promise
     * @param exc
     */
    private static void rejectFetchPlace(Promise promise, Exception exc) {
        // A rejection happens only for an ApiException, with code "-1" and the exception message.
        if (exc instanceof ApiException) {
            ApiException apiException = (ApiException) exc;
            promise.reject("-1", "Place not found: "+ exc.getMessage());
        }
    }

    /**
     * 输入提示通过placeId 搜索google 地点服务
     * @param placeId
     * @param promise
     */
    public void fetchPlace(String placeId, Promise promise) {

        // 定义要返回的地点字段
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // 构建地点请求
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);

        // 执行请求
        placesClient.fetchPlace(request)
                .addOnSuccessListener((response) -> resolveFetchPlace(promise, placeId, response))
                .addOnFailureListener((exception) ->rejectFetchPlace(promise, exception));
    }

    /**
     * 自动填充搜索
     * @param city
     * @param key
     * @param location
     * @param promise
     */
    public void searchAutocomplete(String city,String key, ReadableMap location, Promise promise){

        // A new session token is made on each call, so every autocomplete request starts its own
        // session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                // 设置会话令牌
                .setSessionToken(token)
                // 设置查询字符串
                .setQuery(key);

        // An origin is set only when both keys exist. With an origin, predictions can carry a
        // distance in metres, which resolveAutocomplete copies as "distance".
        if (location != null && location.hasKey("latitude") && location.hasKey("longitude")){
            double lat = location.getDouble("latitude");
            double lng = location.getDouble("longitude");

            builder.setOrigin(new LatLng(lat,lng));
        }

        FindAutocompletePredictionsRequest request = builder.build();

        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener((response) -> resolveAutocomplete(promise,response))
                .addOnFailureListener((exception) ->rejectAutocomplete(promise,exception));
    }


    private static void rejectAutocomplete(Promise promise, Exception exception) {
        // Works like rejectFetchPlace, but the message carries the status code instead of the
        // exception message.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            promise.reject("-1", "Place not found: "+ apiException.getStatusCode());
        }
    }

    /**
     * 自动填充结果转化为列表
     * @param promise
     * @param response
     */
    private static void resolveAutocomplete(Promise promise, FindAutocompletePredictionsResponse response) {
        // An empty prediction list is treated like a failed search and rejected with "-1".
        if (response == null || response.getAutocompletePredictions().size()==0) {
            promise.reject("-1", "搜索失败");
            return;
        }

        WritableArray wal = Arguments.createArray();
        WritableMap response_map = Arguments.createMap();

        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            WritableMap prediction_map = Arguments.createMap();
            // A null style returns the text without styling spans, and toString makes it a plain
            // string. The secondary text becomes the address and the primary text the name.
            prediction_map.putString("address", prediction.getSecondaryText(null).toString());
            prediction_map.putString("name", prediction.getPrimaryText(null).toString());
            prediction_map.putString("uid", prediction.getPlaceId());

            if (prediction.getDistanceMeters()!=null){
                prediction_map.putInt("distance", prediction.getDistanceMeters());
            }

            wal.pushMap(prediction_map);
        }
        // The list is wrapped under "poiList" with a fixed code of 1000, whereas fetchPlace
        // resolves with a single place map.
        response_map.putInt("code", 1000);
        response_map.putArray("poiList", wal);

        promise.resolve(response_map);

    }


}

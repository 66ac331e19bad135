// Stand-in for Google Places' PlacesClient (places 2.x not served): there is no Places service here, so every request fails with an ApiException, REQUEST_DENIED (9011) when no key was given, NETWORK_ERROR otherwise.
package com.google.android.libraries.places.api.net;

import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {
    private static final int REQUEST_DENIED = 9011;
    private final String apiKey;

    /**
     * In Google Places, PlacesClient is an interface that only Places.createClient hands out; here
     * it is a class with a public constructor.
     */
    public PlacesClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(refusal());
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(refusal());
    }

    private ApiException refusal() {
        if (TextUtils.isEmpty(apiKey)) {
            return new ApiException(new Status(REQUEST_DENIED, "No API key given"));
        }
        return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "No Places service reachable"));
    }
}

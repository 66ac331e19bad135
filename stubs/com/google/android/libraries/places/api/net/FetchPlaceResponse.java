// Stand-in for Google Places' FetchPlaceResponse (places 2.x not served): the place one request found.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public abstract class FetchPlaceResponse {
    public abstract Place getPlace();
}

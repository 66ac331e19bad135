// Stand-in for Google Places' Place (places 2.x not served): the fields of a place that are read.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}

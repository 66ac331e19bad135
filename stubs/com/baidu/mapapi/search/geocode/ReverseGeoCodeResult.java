// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not on Maven Central): the answer to a reverse geocode (empty here: no service).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
        public String countryName;
        public String province;
        public String district;
        public String street;
        public int countryCode;
    }

    private LatLng location;
    private String address;
    private int adcode;
    private final AddressComponent addressDetail = new AddressComponent();

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}

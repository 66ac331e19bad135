// Stand-in for the Baidu search SDK's PoiInfo (not on Maven Central): one place of a POI search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public LatLng location;
    public String address;
    public String uid;
}

// Stand-in for the Baidu map SDK's WeightedLatLng (not on Maven Central): a heat map point and its weight.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class WeightedLatLng {
    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }
}

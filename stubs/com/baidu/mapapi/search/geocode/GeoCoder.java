// Stand-in for the Baidu search SDK's GeoCoder (not on Maven Central): no Baidu service or key here, so a geocode or reverse geocode answers its listener with an empty result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.NoServiceDelivery;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        OnGetGeoCoderResultListener target = listener;
        return NoServiceDelivery.answer(new ReverseGeoCodeResult(),
                target == null ? null : target::onGetReverseGeoCodeResult);
    }

    public boolean geocode(GeoCodeOption option) {
        OnGetGeoCoderResultListener target = listener;
        return NoServiceDelivery.answer(new GeoCodeResult(),
                target == null ? null : target::onGetGeoCodeResult);
    }

    public void destroy() {
        listener = null;
    }
}

/*
 * Turns a "longitude,latitude" string into a city name by reverse geocoding, and reads the current
 * family's stored coordinates from the config cache. resolveLocation picks a listener type from
 * the map SDK's init type and registers it on the LocationProxy singleton. It then starts the
 * request, and the callback receives the city worked out by cityOf. getFamilyLocation returns a
 * string in the same comma form, so its result can be passed to resolveLocation.
 */
package com.galrenex.business.automate.effectTime;

import LocationModels.GeocodeResult;

import app.location.LocationProxy;
import app.map.init.MapSdkInitializer;
import LocationListeners.BaiduMapClickListener;
import LocationListeners.GeocodeListener;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.family.api.model.FamilyModel;

public class EffectTimeLocationHelper {
    /**
     * Input is longitude first: "120.38,36.07" gives lng 120.38 and lat 36.07. Null or comma-less
     * input returns without calling cb. Fewer than two parts, or a part that is not a number,
     * makes the parse throw.
     */
    public static void resolveLocation(final Context context, String input, final LocationCallback2 cb) {
        if (input == null) return;
        if (!input.contains(",")) return;
        String[] split = input.split(",");
        double lat = Double.parseDouble(split[1]);
        double lng = Double.parseDouble(split[0]);
        // Init types 1 and 3 use the reverse-geocode listener, and every other type uses the
        // geocode listener. That listener's onError is empty, so cb is not called on failure.
        if (MapSdkInitializer.getInstance(context).getInitType() == 1
                || MapSdkInitializer.getInstance(context).getInitType() == 3) {
            LocationProxy.getInstance().setAmapReverseListener(new BaiduMapClickListener() {
                @Override
                public void onResult(GeocodeResult geocodeResult) {
                    cb.onLocationResult(cityOf(geocodeResult));
                }
            });
        } else {
            LocationProxy.getInstance().setGeocodeListener(new GeocodeListener() {
                @Override
                public void onSuccess(GeocodeResult geocodeResult) {
                    cb.onLocationResult(cityOf(geocodeResult));
                }

                @Override
                public void onError(String code, String message) {
                }
            });
        }
        // Runs only after a listener has been registered, so the result has a handler to reach.
        LocationProxy.getInstance().reverseGeocode(lat, lng);
    }

    private static String cityOf(GeocodeResult geocodeResult) {
        String name = geocodeResult.getAddress();
        String city = geocodeResult.getCity();
        // An empty city falls back to the address text before its first comma, e.g.
        // "Qingdao, Shandong" gives "Qingdao". If both are empty, the city is empty.
        if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(name)) {
            city = name.split(",")[0];
        }
        return city;
    }

    /**
     * Returns null if family mode is off, no family id is stored, the cached model parses to null,
     * or its coordinates are null or have no comma. Otherwise it returns the raw coordinates
     * string.
     */
    public static String getFamilyLocation() {
        Boolean exit = cache.CacheConfigManager.getInstance().get("familyModeEnabled", false);
        if (!exit) {
            return null;
        }
        String familyId = cache.CacheConfigManager.getInstance().get("familyId", "");
        if (TextUtils.isEmpty(familyId)) {
            return null;
        }
        String familyJson = cache.CacheConfigManager.getInstance().get("family_model" + familyId, "");
        if (familyJson == null) {
            return null;
        }
        FamilyModel familyModel = GsonUtil.INSTANCE.fromJsonObject(familyJson, FamilyModel.class);
        if (familyModel == null) {
            return null;
        }
        String coords = familyModel.getFamilyCoordinates();
        if (coords == null) {
            return null;
        }
        if (!coords.contains(",")) {
            return null;
        }
        return familyModel.getFamilyCoordinates();
    }

    interface LocationCallback2 {
        void onLocationResult(String city);
    }
}

/*
 * Holds one process-wide front for whichever locator the app uses and routes calls to it.
 * setContext must come first, because setProvider hands the stored context to the locator it
 * creates. setProvider fills one locator field by code: 1 for Baidu, 2 for fused and 3 for AMap.
 * setLocationListener reaches only locators that already exist. startLocation, stopLocation and
 * reverseGeocode pick their target from MapSdkInitializer's init type, so that type must match the
 * code given to setProvider.
 */
package app.location;

import android.content.Context;

import app.map.init.MapSdkInitializer;

public class LocationProxy {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LocationProxy instance;
    private BaiduLocator baiduLocator;

    private FusedLocator fusedLocator;

    private AmapLocator amapLocator;

    private LocationListeners.BaiduMapClickListener amapReverseListener = null;

    private LocationListeners.GeocodeListener geocodeListener = null;

    private LocationProxy(){}
    private Context appContext;
    public static LocationProxy getInstance() {
        if (instance == null) {
            synchronized (LocationProxy.class) {
                if (instance == null) {
                    instance = new LocationProxy();
                }
            }
        }
        return instance;
    }

    public void reverseGeocode(double latitude,double longitude) {
        // Types 1 and 3 both use amapReverseListener. If no listener is set for the chosen type,
        // the request is dropped silently.
        if (MapSdkInitializer.getInstance(appContext).getInitType() == 1) {
            if (amapReverseListener != null) {
                baiduLocator.reverseGeocode(latitude,longitude,amapReverseListener);
            }

        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 2) {
            if (geocodeListener != null ) {
              // This runs synchronously in FusedLocator, so results arrive before this method
              // returns.
              fusedLocator.reverseGeocode(latitude,longitude,geocodeListener);
            }
        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 3) {
            if (amapReverseListener != null) {
                amapLocator.reverseGeocode(latitude,longitude,amapReverseListener);
            }

        }
    }

    public void setAmapReverseListener(LocationListeners.BaiduMapClickListener mapClickListener) {
        amapReverseListener = mapClickListener;
    }

    public void setGeocodeListener(LocationListeners.GeocodeListener geocodeListener) {
        this.geocodeListener = geocodeListener;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }



    public void setLocationListener(LocationListeners.BaiduLocationListener locationListener) {
        if (baiduLocator != null) {
            baiduLocator.setLocationListener(locationListener);
        }

        if (fusedLocator != null) {
            fusedLocator.setListener(locationListener);
        }

        if (amapLocator != null) {
            amapLocator.setLocationListener(locationListener);
        }
    }

    /**
     * Any other code creates nothing. A new locator starts with no listener, so call
     * setLocationListener afterwards.
     */
    public void setProvider(int provider) {

        if (provider == 1) {
            baiduLocator = new BaiduLocator(appContext);
        } else if (provider == 2) {
            fusedLocator = new FusedLocator(appContext);
        } else if (provider == 3) {
            amapLocator = new AmapLocator(appContext);
        }

    }

    public void stopLocation() {
        // An init type outside 1 to 3 does nothing. The matching locator must already exist, or
        // the call fails.
        if (MapSdkInitializer.getInstance(appContext).getInitType() == 1) {
            baiduLocator.stopLocation();
        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 2) {
            fusedLocator.stopLocation();
        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 3) {
            amapLocator.stopLocation();
        }
    }
    public void startLocation() {
        if (MapSdkInitializer.getInstance(appContext).getInitType() == 1) {
            baiduLocator.startLocation();
        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 2) {
            fusedLocator.startLocation();
        } else if (MapSdkInitializer.getInstance(appContext).getInitType() == 3) {
            amapLocator.startLocation();
        }
    }



}

// Stand-in for the Baidu location SDK's LocationClient (not on Maven Central): there is no Baidu location service here,
// so a started client reports the device's last known position from Android's LocationManager (GPS, else network),
// once, on the main thread, in the coordinate type of its options (bd09ll, gcj02 or WGS84); with none it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The Baidu client keeps reporting at the scanSpan interval while started, when that span is
     * 1000 ms or more. This stub reports at most once for each start, and scanSpan, openGps and
     * the location mode change nothing.
     */
    public void start() {
        started = true;
        Location last = lastKnownLocation();
        // With no last known fix, no listener is called here. The Baidu client still reports a
        // BDLocation, and its locType tells why the fix failed.
        if (last == null) {
            return;
        }
        BDLocation fix = new BDLocation();
        double[] point = inCoorType(last.getLatitude(), last.getLongitude());
        fix.latitude = point[0];
        fix.longitude = point[1];
        MAIN.post(() -> {
            if (started) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        return null;
    }

    /** WGS84 to the option's type: gcj02 adds the Chinese offset, bd09ll Baidu's on top of it. */
    private double[] inCoorType(double latitude, double longitude) {
        String type = option == null || option.coorType == null ? "gcj02" : option.coorType.toLowerCase();
        if (type.equals("wgs84")) {
            return new double[]{latitude, longitude};
        }
        double dLat = offset(longitude - 105.0, latitude - 35.0, true);
        double dLon = offset(longitude - 105.0, latitude - 35.0, false);
        double radLat = Math.toRadians(latitude);
        double magic = 1 - 0.00669342162296594323 * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        double gcjLat = latitude + (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * Math.PI);
        double gcjLon = longitude + (dLon * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);
        if (!type.startsWith("bd09")) {
            return new double[]{gcjLat, gcjLon};
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * xPi);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double offset(double x, double y, boolean latitude) {
        double ret = latitude
                ? -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                : 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        if (latitude) {
            ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
            ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        } else {
            ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
            ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        }
        return ret;
    }
}

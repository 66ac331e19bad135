/*
 * Provides location fixes through the Google Play services fused provider and address lookup
 * through the platform Geocoder for a React Native bridge. startLocation first sends the last
 * known location as a latitude/longitude event. When scanSpan is positive, it then registers
 * periodic updates using locationRequest, and stopLocation removes those updates. scanSpan is
 * shared state: setScanSpan writes it and updates the request interval, and startLocation reads it
 * to choose between a single reading and polling.
 */
package location;

import geotrack.AppUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;

public class NativeLocationModule {
    private ReactApplicationContext reactContext;
    private FusedLocationProviderClient fusedClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Records whether updates were requested, so a second startLocation first removes the earlier
     * registration.
     */
    private boolean isLocating;

    /**
     * Interval in milliseconds; zero or a negative value makes startLocation send one reading
     * without polling.
     */
    int scanSpan = 8000;
    private Promise pendingPromise;
    public NativeLocationModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;

        initLocationClient();
    }
    /**
     * Drops a null location, which getLastLocation can yield when no fix is cached, so no event is
     * sent in that case.
     */
    private void sendLocationEvent(final Location location) {
        if (location == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putDouble("latitude", location.getLatitude());
        map.putDouble("longitude", location.getLongitude());
        AppUtils.sendEvent(reactContext, MapConstant.EVENT_ON_LOCATION, map);
    }

    private void initLocationClient() {
        this.fusedClient = LocationServices.getFusedLocationProviderClient(reactContext);
        this.locationCallback = new LocationCallback() {
        };
        // Starts from the 8000 ms default; setScanSpan later changes the interval on this same
        // request object.
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setInterval(scanSpan);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void getAddressFromLocation(double latitude, double longitude, Promise promise) {
        pendingPromise = promise;

        Geocoder geocoder = new Geocoder(reactContext);
        try {
            // The lookup runs synchronously and asks for at most one result, so the calling thread
            // waits for it to finish.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude,1);
            if (addressList == null || addressList.size() == 0) {
                pendingPromise.reject("-1", "未找到相应地址");
                return;
            }
            WritableMap map = Arguments.createMap();
            Address address = addressList.get(0);
            map.putDouble("longitude", address.getLongitude());
            map.putDouble("latitude", address.getLatitude());

            StringBuffer sb = new StringBuffer();
            // Lines are joined with no separator; for example, "1 Main St" and "Springfield" yield
            // "1 Main StSpringfield", and an address with no lines gives an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i));
            }
            map.putString("address", sb.toString());
            // adCode carries the postal code here, filling the key that the other modules use for
            // an area code.
            map.putString("adCode", address.getPostalCode());
            map.putString("city", address.getLocality());
            map.putString("country", address.getCountryName());
            map.putString("province", address.getAdminArea());
            map.putString("district", address.getSubLocality());
            map.putString("street", address.getThoroughfare());
            map.putString("countryCode", address.getCountryCode());

            pendingPromise.resolve(map);
        } catch (IOException e) {
            e.printStackTrace();
            pendingPromise.reject("-1", e.getMessage());
        }
    }

    public void setScanSpan(ReadableMap options) {
        if (options.hasKey("scanSpan")) {
            scanSpan = options.getInt("scanSpan");
        }
        // A non-positive value is stored but not applied to the request; for example, scanSpan 0
        // leaves the interval unchanged, and startLocation then skips polling.
        if (scanSpan > 0) {
            locationRequest.setInterval(scanSpan);
        }
    }

    public void startLocation() {
        // Without either fine or coarse location permission, the method returns silently and no
        // event is sent.
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Removes any earlier update registration before requesting again.
        if (isLocating) stopLocation();
        isLocating = true;
        this.fusedClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        sendLocationEvent(location);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
        // 单次定位数据不开启轮询
        if (scanSpan <= 0) {
            return;
        }
        // Updates are delivered to locationCallback on the main thread's looper.
        this.fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    public void onDestroy() {
        // Guarded by a null check, unlike stopLocation, which assumes the client exists.
        if (fusedClient != null)  {
            stopLocation();
        }
    }
    public void stopLocation() {
        // 停止轮询
        this.fusedClient.removeLocationUpdates(locationCallback);
        isLocating = false;
    }

}

/*
 * Wraps Google Play services fused location and the platform Geocoder behind the same listener
 * types as the other locators. startLocation checks permissions, passes the last known location
 * through handleLocation to the listener, and registers a high-accuracy update request on the main
 * looper. stopLocation removes that request and clears the requesting flag. reverseGeocode runs
 * synchronously and reports either one filled GeocodeResult or an error code with a message.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;

public class FusedLocator {

    private FusedLocationProviderClient fusedClient;

    private LocationCallback locationCallback;

    private LocationRequest locationRequest;

    /**
     * This value is read when the request is built at construction and again by startLocation.
     * Changing it later does not alter the request's interval, only whether updates are
     * registered.
     */
    int intervalMillis = 8*1000;

    private LocationListeners.BaiduLocationListener listener = null;

    private Context context;

    /**
     * True from startLocation until stopLocation, so a repeated start removes the earlier update
     * registration first.
     */
    private boolean requesting;

    public FusedLocator(Context context) {
       this.context = context;
        initLocation();
    }

    private void initLocation() {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        locationCallback = new LocationCallback() {
        };
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(intervalMillis);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void handleLocation(Location location) {
        // getLastLocation may succeed with a null location when none is cached, and such results
        // are dropped here.
        if (location == null) return;
        if (listener != null) {
            System.out.println("--handlerLocation--- handlerLocation---");
            LocationModels.LocationData data =  new LocationModels.LocationData();
            // The coordinates pass through as the platform reports them, with no datum conversion.
            data.setLatitude(location.getLatitude());
            data.setLongitude(location.getLongitude());
            listener.onLocation(data);
        }
    }

    public void setListener(LocationListeners.BaiduLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // Without fine or coarse permission nothing happens: the flag does not change and the
            // listener is not called.
            return;
        }

        if (requesting) {
            stopLocation();
        }
        requesting = true;

        // The cached fix is delivered asynchronously, after startLocation returns.
        fusedClient.getLastLocation()
                .addOnSuccessListener(
                        new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                handleLocation(location);
                            }
                        }
                )
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failure is only printed; the listener is not told.
                        e.printStackTrace();
                    }
                });
        if (intervalMillis > 0) { // 只有周期大于0时才注册定位回调
            // The callbacks run on the main thread.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }
    public void reverseGeocode(double latitude, double longitude,LocationListeners.GeocodeListener listener) {
       Geocoder geocoder = new Geocoder(context);
        try {
            // This call is synchronous and may do network I/O, so the listener is called on the
            // caller's thread before this method returns. Out-of-range coordinates throw
            // IllegalArgumentException, which is not caught here.
            List<Address> addressList = geocoder.getFromLocation(latitude,longitude,1);

            if (addressList == null || addressList.size() == 0) {
                listener.onError("-1","未找到相应地址");
            } else {
                LocationModels.GeocodeResult geocodeResult = new LocationModels.GeocodeResult();
               // Only the first match is used, since at most one was requested.
               Address address = addressList.get(0);
                double log = address.getLongitude();
                double lat = address.getLatitude();

                geocodeResult.setLongitude(log);
                geocodeResult.setLatitude(lat);
                StringBuffer stringBuffer = new StringBuffer();
                // The bound is inclusive. An address with no lines reports -1, which leaves the
                // address empty. Lines are joined with no separator, so "A" and "B" give "AB".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    stringBuffer.append(address.getAddressLine(i));
                }
                String formatted_address = stringBuffer.toString();
                geocodeResult.setAddress(formatted_address);

                // The postal code is stored as the ad code.
                String adcode = address.getPostalCode();
                geocodeResult.setAdCode(adcode);

                String city = address.getLocality();
                geocodeResult.setCity(city);

                String country = address.getCountryName();
                geocodeResult.setCountry(country);

                String province = address.getAdminArea();
                geocodeResult.setProvince(province);

                // As mapped here, the thoroughfare fills the district and the sub-thoroughfare
                // fills the street.
                String district = address.getThoroughfare();
                geocodeResult.setDistrict(district);

                String street = address.getSubThoroughfare();
                geocodeResult.setStreet(street);

                String countryCode = address.getCountryCode();
                geocodeResult.setCountryCode(countryCode);

                String featureName = address.getFeatureName();
                geocodeResult.setFeatureName(featureName);

                listener.onSuccess(geocodeResult);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            listener.onError("-1",ex.getMessage());
        }
    }

    public void stopLocation() {
        // Clears the flag even when no update registration exists.
        fusedClient.removeLocationUpdates(locationCallback);
        requesting = false;
    }
}

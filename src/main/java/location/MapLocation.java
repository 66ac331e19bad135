/*
 * Filled field by field through setters and turned into a React Native map only when toWritableMap
 * runs; there are no getters.
 */
package location;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * One location fix of the Baidu or AMap back-end, as sent to JS.
 */
public class MapLocation {
    private double latitude;
    private double longitude;
    private int errorCode;
    private String province;
    private String city;
    private String district;
    private String address;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Every field is written, set or not, under a key equal to its field name: unset coordinates
     * and errorCode arrive in JS as 0, and unset strings arrive as null.
     */
    public WritableMap toWritableMap() {
        WritableMap map = Arguments.createMap();
        map.putDouble("latitude", latitude);
        map.putDouble("longitude", longitude);
        map.putInt("errorCode", errorCode);
        map.putString("province", province);
        map.putString("city", city);
        map.putString("district", district);
        map.putString("address", address);
        return map;
    }
}

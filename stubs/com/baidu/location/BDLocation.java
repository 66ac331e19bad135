// Stand-in for the Baidu location SDK's BDLocation (not on Maven Central): one position fix.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    /**
     * Nothing in this stub sets these fields, so getLocType gives 0 and the address getters give
     * null, whatever the options ask. The Baidu SDK fills them in for each fix.
     */
    private int locType;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

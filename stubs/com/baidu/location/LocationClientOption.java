// Stand-in for the Baidu location SDK's LocationClientOption (not on Maven Central): the options a location client runs with.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    /**
     * This stub reads only coorType, in LocationClient. The Baidu client also acts on the span,
     * address, GPS and mode settings.
     */
    LocationMode locationMode;
    boolean needDeviceDirect;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean simulateGps;
    boolean needLocationDescribe;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setEnableSimulateGps(boolean simulateGps) {
        this.simulateGps = simulateGps;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}

/*
 * Plain holder of one scan result. The three-argument constructor fills name, mac and manufacturer
 * data, and customData stays null until setCustomData is called. The fields are public, so direct
 * access and the getters see the same values.
 */
package com.galrenex.app.blesdk.ble;

/**
 * One BLE advertisement: name, mac, the manufacturer data (company id first, low byte first) and
 * the custom bytes from the service data.
 */
public class ScanDevice {
    public String name;
    public String mac;
    public byte[] manufacturer_specific_data;
    public byte[] customData;

    public ScanDevice() {
    }

    public ScanDevice(String name, String mac, byte[] manufacturerSpecificData) {
        this.name = name;
        this.mac = mac;
        this.manufacturer_specific_data = manufacturerSpecificData;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Returns the stored array itself, so a change to the returned bytes changes this object too.
     */
    public byte[] getManufacturer_specific_data() {
        return manufacturer_specific_data;
    }

    /**
     * Returns the stored array itself, and it is null if setCustomData was never called.
     */
    public byte[] getCustomData() {
        return customData;
    }

    public void setCustomData(byte[] customData) {
        this.customData = customData;
    }
}

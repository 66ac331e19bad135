// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): a Matter device found advertising over BLE (its discriminator and address).
package com.galrenex.sdk.matter.ble;

public class BLEScanDevice {
    public final String address;
    public final int discriminator;

    public BLEScanDevice(String address, int discriminator) {
        this.address = address;
        this.discriminator = discriminator;
    }
}

// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): a commissionable Matter device found on the IP network (DNS-SD), with its address.
package com.galrenex.sdk.matter.discovery;

public class DeviceInfo {
    public final String ipAddress;
    public final int port;
    public final int discriminator;

    public DeviceInfo(String ipAddress, int port, int discriminator) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.discriminator = discriminator;
    }
}

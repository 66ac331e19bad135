/*
 * setBound acts only when bound is false, unbinding the device's channels. remove drops the device
 * client registered under the key productKey_deviceKey, such as "pk_dk".
 */
package bridge;

import com.galrenex.sdk.iot.channel.kit.ChannelManager;

import device.client.DeviceClient;

/**
 * What the app keeps of a device on this phone: its channels and its client. An unbound device
 * lets go of both.
 */
public class DeviceCache {

    public static void setBound(String productKey, String deviceKey, boolean bound) {
        if (!bound) {
            ChannelManager.getInstance().unbindDevice(productKey, deviceKey, false);
        }
    }

    public static void remove(String productKey, String deviceKey) {
        DeviceClient.ClientRegistry.removeClient(productKey + "_" + deviceKey);
    }
}

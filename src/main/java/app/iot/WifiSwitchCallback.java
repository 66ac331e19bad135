/*
 * Delivers one switch result as the channel id paired with the device's status.
 */
package app.iot;

import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus;

/**
 * Told when a device has moved to the new Wi-Fi network during a Wi-Fi switch.
 */
public interface WifiSwitchCallback {

    void onSwitchResult(String channelId, DeviceStatus deviceStatus);
}

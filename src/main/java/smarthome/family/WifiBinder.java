/*
 * Declares two asynchronous Wi-Fi binding requests, one per request bean type, each reporting
 * through a Callback2.
 */
package smarthome.family;

import com.galrenex.sdk.smart.config.devicebean.BindWifi;
import com.galrenex.sdk.smart.config.devicebean.BindWifiBitmask;

import app.network.api.Callback2;

@Deprecated
public interface WifiBinder {

    void bindWifi(BindWifi wifi, Callback2 callback);

    void bindWifiBitmask(BindWifiBitmask bitmask, Callback2 callback);
}

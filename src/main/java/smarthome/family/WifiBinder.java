package smarthome.family;

import com.galrenex.app.smart_home_sdk.devicebean.BindWifi;
import com.galrenex.app.smart_home_sdk.devicebean.BindWifiBitmask;

import app.network.api.Callback2;

/**
 * Two ways to bind device wifi, each reporting through callback.
 */
@Deprecated
public interface WifiBinder {

    void bindWifi(BindWifi wifi, Callback2 callback);

    void bindWifiBitmask(BindWifiBitmask bitmask, Callback2 callback);
}

/*
 * Checks the tile state the device-list service derives from a DeviceModel and the Bluetooth flag.
 * Each case starts from a fresh model and changes one field at a time, so each assertion shows
 * which field decides the state.
 */
package devicelist;

import static org.junit.Assert.assertEquals;

import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.iot.device.DeviceState2;

/**
 * The state a device tile shows, as the registered device-list service decides it for the list
 * and scene adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateRulesTest {

    /**
     * Goes through the singleton, so the result depends on whichever service the app registered
     * for the list when Robolectric starts it.
     */
    private static DeviceState2 state(DeviceModel device, boolean bluetooth) {
        return DeviceListManager.getInstance().getDeviceStatus(device, bluetooth);
    }

    @Test
    public void invalidUpgradingBleOnlyLowPowerOnlineAndOffline() {
        DeviceModel device = new DeviceModel();
        assertEquals(DeviceState2.OFFLINE, state(device, true));
        device.setOnlineChannelState(1);
        assertEquals(DeviceState2.ONLINE, state(device, true));
        // Low power outranks online: the same model, with channel state 1 still set, goes from
        // ONLINE to LOW_POWER.
        device.setLowPowerStatus(true);
        assertEquals(DeviceState2.LOW_POWER, state(device, true));

        DeviceModel ble = new DeviceModel();
        // With capabilities bitmask 4 the model is reported in the BLE-only states, which also
        // depend on the Bluetooth flag passed in.
        ble.setCapabilitiesBitmask(4);
        assertEquals(DeviceState2.ONLY_BLE_NOT_CONNECT, state(ble, true));
        ble.setOnlineChannelState(1);
        assertEquals(DeviceState2.ONLY_BLE_CONNECT, state(ble, true));
        // The same connected model shows not-connected once the Bluetooth flag is false.
        assertEquals(DeviceState2.ONLY_BLE_NOT_CONNECT, state(ble, false));

        DeviceModel upgrading = new DeviceModel();
        upgrading.setOnlineStatus(1);
        upgrading.setUpgradeStatus(1);
        assertEquals(DeviceState2.UPGRADING, state(upgrading, true));
        // Status 2 outranks the upgrade flag, so the upgrading model now reads INVALID.
        upgrading.setStatus(2);
        assertEquals(DeviceState2.INVALID, state(upgrading, true));
    }
}

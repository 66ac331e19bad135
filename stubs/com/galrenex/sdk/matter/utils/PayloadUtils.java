// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): what a parsed Matter setup payload says about how to pair the device.
package com.galrenex.sdk.matter.utils;

import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;

public final class PayloadUtils {
    private PayloadUtils() {
    }

    /** The device is found over BLE (its code offers BLE discovery). */
    public static boolean isBLEPair(SetupPayload payload) {
        return payload != null && payload.discoveryCapabilities.contains(DiscoveryCapability.BLE);
    }

    /** A device of the app's own platform: its code carries the vendor's optional elements. */
    public static boolean isQuecDevicePair(SetupPayload payload) {
        return payload != null && !payload.optionalQRCodeInfo.isEmpty();
    }
}

/*
 * Identifiers for the animations of the Wi-Fi switch module: entry and exit animations for dialogs
 * and device views, and a repeating rotation.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$anim {
    public static final int quec_smart_config_devices_in = 2130772034;
    public static final int quec_smart_config_dialog_in = 2130772035;
    public static final int quec_smart_config_dialog_out = 2130772036;
    public static final int quec_smart_config_rotaterepeat = 2130772037;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$anim() {
    }
}

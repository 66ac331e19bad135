/*
 * Identifiers for the bottom dialog style and its animation style in the Wi-Fi switch module.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$style {
    public static final int quec_smart_config_BottomAnim = 2131887271;
    public static final int quec_smart_config_BottomDialog = 2131887272;

    /**
     * Not instantiable; static constants only.
     */
    private R$style() {
    }
}

/*
 * Identifier for the one raw resource of the Wi-Fi switch module, a Lottie loading animation.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$raw {
    public static final int lottie_wifi_loading = 2131755014;

    /**
     * Not instantiable; static constants only.
     */
    private R$raw() {
    }
}

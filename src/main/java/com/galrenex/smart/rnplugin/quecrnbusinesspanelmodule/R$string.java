/*
 * A single static string resource identifier; the class is never instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnbusinesspanelmodule;

public final class R$string {
    public static final int app_name = 0x7f110035;

    private R$string() {
    }
}

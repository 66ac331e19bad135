/*
 * Holds the app_name string resource id; the private constructor prevents instances.
 */
package com.galrenex.smart.rnplugin.quecrnnetworkmodule;

public final class R$string {
    public static final int app_name = 2131820597;

    private R$string() {
    }
}

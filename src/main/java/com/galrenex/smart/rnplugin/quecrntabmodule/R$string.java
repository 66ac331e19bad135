/*
 * Holds the generated integer resource id for the app_name string.
 */
package com.galrenex.smart.rnplugin.quecrntabmodule;

public final class R$string {

    public static final int app_name = 2131820597;

    private R$string() {
    }
}
